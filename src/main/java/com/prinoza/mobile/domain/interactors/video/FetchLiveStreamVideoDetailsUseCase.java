package com.prinoza.mobile.domain.interactors.video;

import com.prinoza.mobile.domain.boundaries.video.FetchLiveStreamVideoDetailsExecutorAPI;
import com.prinoza.mobile.domain.entities.video.VideoEntity;
import com.prinoza.mobile.domain.executors.PostExecutionThread;
import com.prinoza.mobile.domain.executors.ThreadExecutor;
import com.prinoza.mobile.domain.interactors.UseCase;

import f0.b.n;

import j0.o.d.h;

/**
 * Fetches live stream details for one id; a null id is rejected before the executor is ever
 * called.
 */
public final class FetchLiveStreamVideoDetailsUseCase
    extends UseCase<String, VideoEntity> {

    public FetchLiveStreamVideoDetailsUseCase(ThreadExecutor threadExecutor,
                                  PostExecutionThread postExecutionThread,
                                  FetchLiveStreamVideoDetailsExecutorAPI executor) {
        super(threadExecutor, postExecutionThread);
        h.c(threadExecutor, "threadExecutor");
        h.c(postExecutionThread, "postExecutionThread");
        h.c(executor, "executor");
        this.executor = executor;
    }

    @Override
    protected n<VideoEntity> buildUseCase(String id) {
        FetchLiveStreamVideoDetailsExecutorAPI executor = this.executor;
        // A null id never reaches the executor: if h.g() returns, throw null raises a
        // NullPointerException in its place.
        if (id != null) {
            return executor.getLiveStreamVideo(id);
        } else {
            h.g();
            throw null;
        }
    }

    private final FetchLiveStreamVideoDetailsExecutorAPI executor;
}
