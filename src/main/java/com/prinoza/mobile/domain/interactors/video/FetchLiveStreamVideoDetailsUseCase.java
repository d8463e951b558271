/*
 * Fetches the details of one live-stream video by id. The constructor rejects null dependencies
 * with Kotlin's Intrinsics checks. buildUseCase passes a non-null id to the executor's
 * getLiveStreamVideo and rejects a null id itself, without the validate step used elsewhere.
 */
package com.prinoza.mobile.domain.interactors.video;

import com.prinoza.mobile.domain.boundaries.video.FetchLiveStreamVideoDetailsExecutorAPI;
import com.prinoza.mobile.domain.entities.video.VideoEntity;
import com.prinoza.mobile.domain.executors.PostExecutionThread;
import com.prinoza.mobile.domain.executors.ThreadExecutor;
import com.prinoza.mobile.domain.interactors.UseCase;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class FetchLiveStreamVideoDetailsUseCase
    extends UseCase<String, VideoEntity> {

    public FetchLiveStreamVideoDetailsUseCase(ThreadExecutor threadExecutor,
                                  PostExecutionThread postExecutionThread,
                                  FetchLiveStreamVideoDetailsExecutorAPI executor) {
        super(threadExecutor, postExecutionThread);
        // Each check throws when its argument is null, so a missing dependency surfaces at
        // construction instead of during buildUseCase.
        Intrinsics.checkParameterIsNotNull(threadExecutor, "threadExecutor");
        Intrinsics.checkParameterIsNotNull(postExecutionThread, "postExecutionThread");
        Intrinsics.checkParameterIsNotNull(executor, "executor");
        this.executor = executor;
    }

    @Override
    protected Observable<VideoEntity> buildUseCase(String id) {
        // A null id never reaches the executor: if Intrinsics.throwNpe() returns, throw null raises a
        // NullPointerException in its place.
        if (id != null) {
            // Any non-null id is passed through unchanged; no format or content check happens in
            // this class.
            return executor.getLiveStreamVideo(id);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    private final FetchLiveStreamVideoDetailsExecutorAPI executor;
}
