package com.prinoza.mobile.domain.interactors.video;

import com.prinoza.mobile.domain.boundaries.video.IFetchVideoDetailsExecutor;
import com.prinoza.mobile.domain.entities.video.VideoEntity;
import com.prinoza.mobile.domain.executors.PostExecutionThread;
import com.prinoza.mobile.domain.executors.ThreadExecutor;
import com.prinoza.mobile.domain.interactors.UseCase;

import io.reactivex.Observable;

import java.util.List;

/**
 * Loads the list of videos for a pid string by returning the video executor's getVideosForPID
 * observable. The UseCase base, built with the thread executor and post-execution thread, runs it.
 */
public class FetchVideosByPidUseCase
        extends UseCase<String, List<VideoEntity>>{

    public FetchVideosByPidUseCase(ThreadExecutor threadExecutor,
                                   PostExecutionThread postExecutionThread,
                                   IFetchVideoDetailsExecutor executor) {
        super(threadExecutor, postExecutionThread);
        this.executor = executor;
    }

    @Override
    protected Observable<List<VideoEntity>> buildUseCase(String pid) {
        // Unlike the id and name lookups above, no validate step comes first, so the pid, null
        // included, goes straight to the executor.
        return executor.getVideosForPID(pid);
    }
    private final IFetchVideoDetailsExecutor executor;
}
