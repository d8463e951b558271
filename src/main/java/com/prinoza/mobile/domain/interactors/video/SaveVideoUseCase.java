/*
 * Persists a video entity through the local repository and emits the same entity back once it is
 * saved, so callers can chain on the stored value.
 */
package com.prinoza.mobile.domain.interactors.video;

import com.prinoza.mobile.domain.boundaries.repository.ILocalVideoRepository;
import com.prinoza.mobile.domain.entities.video.VideoEntity;
import com.prinoza.mobile.domain.executors.PostExecutionThread;
import com.prinoza.mobile.domain.executors.ThreadExecutor;
import com.prinoza.mobile.domain.interactors.UseCase;

import java.util.concurrent.Callable;

import io.reactivex.Observable;

public class SaveVideoUseCase extends UseCase<VideoEntity, VideoEntity> {

    private final ILocalVideoRepository videoRepository;

    public SaveVideoUseCase(final ThreadExecutor threadExecutor, final PostExecutionThread postExecutionThread, final ILocalVideoRepository videoRepository) {
        super(threadExecutor, postExecutionThread);
        this.videoRepository = videoRepository;
    }

    @Override
    protected Observable<VideoEntity> buildUseCase(final VideoEntity argument) {
        // The save runs only when the stream is subscribed, and again on each new subscription; an
        // exception from save becomes an error and the entity is not emitted.
        return Observable.fromCallable(new Callable<VideoEntity>() {
            @Override
            public VideoEntity call() throws Exception {
                videoRepository.save(argument);
                return argument;
            }
        });


    }
}
