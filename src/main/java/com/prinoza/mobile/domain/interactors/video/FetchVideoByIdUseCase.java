/*
 * Use case typed to take a video id string and yield a VideoEntity; it holds a
 * FetchVideoExecutorAPI passed in through the constructor.
 */
package com.prinoza.mobile.domain.interactors.video;

import com.prinoza.mobile.domain.boundaries.video.FetchVideoExecutorAPI;
import com.prinoza.mobile.domain.entities.video.VideoEntity;
import com.prinoza.mobile.domain.executors.PostExecutionThread;
import com.prinoza.mobile.domain.executors.ThreadExecutor;
import com.prinoza.mobile.domain.interactors.UseCase;

import io.reactivex.Observable;

public class FetchVideoByIdUseCase extends UseCase<String, VideoEntity> {

    public final FetchVideoExecutorAPI executor;

    public FetchVideoByIdUseCase(final ThreadExecutor threadExecutor, final PostExecutionThread postExecutionThread, final FetchVideoExecutorAPI executor) {
        super(threadExecutor, postExecutionThread);
        this.executor = executor;
    }

    @Override
    protected Observable<VideoEntity> buildUseCase(final String input) {
        return Observable.empty();
    }
}
