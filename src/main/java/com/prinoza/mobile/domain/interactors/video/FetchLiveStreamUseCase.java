/*
 * Supplies the current live-stream video. buildUseCase returns the executor's getLiveStreamVideo
 * observable, and the UseCase base, given the thread executor and post-execution thread, runs it.
 * The constructor rejects null dependencies through Kotlin's Intrinsics checks.
 */
package com.prinoza.mobile.domain.interactors.video;

import com.prinoza.mobile.domain.boundaries.video.FetchLiveStreamVideoExecutorAPI;
import com.prinoza.mobile.domain.entities.video.VideoEntity;
import com.prinoza.mobile.domain.executors.PostExecutionThread;
import com.prinoza.mobile.domain.executors.ThreadExecutor;
import com.prinoza.mobile.domain.interactors.UseCase;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class FetchLiveStreamUseCase
    extends UseCase<String, VideoEntity> {

    public FetchLiveStreamUseCase(ThreadExecutor threadExecutor,
                                  PostExecutionThread postExecutionThread,
                                  FetchLiveStreamVideoExecutorAPI executor) {
        super(threadExecutor, postExecutionThread);
        // Each check throws when its argument is null, so a missing dependency fails when the use
        // case is constructed rather than later, when it is executed.
        Intrinsics.checkParameterIsNotNull(threadExecutor, "threadExecutor");
        Intrinsics.checkParameterIsNotNull(postExecutionThread, "postExecutionThread");
        Intrinsics.checkParameterIsNotNull(executor, "executor");
        this.executor = executor;
    }

    @Override
    protected Observable<VideoEntity> buildUseCase(String param) {
        // The String parameter is not forwarded, so every call returns the executor's live-stream
        // observable whatever argument is given, including null.
        return executor.getLiveStreamVideo();
    }

    private final FetchLiveStreamVideoExecutorAPI executor;
}
