/*
 * Use case that looks up one movie by id. It sends the id to the executor's program-id lookup, not
 * to the name lookup.
 */
package com.prinoza.mobile.domain.interactors.movie;

import com.prinoza.mobile.domain.boundaries.movie.IFetchMovieDetailsExecutor;
import com.prinoza.mobile.domain.entities.movie.MovieEntity;
import com.prinoza.mobile.domain.executors.PostExecutionThread;
import com.prinoza.mobile.domain.executors.ThreadExecutor;
import com.prinoza.mobile.domain.interactors.UseCase;

import io.reactivex.Observable;

public class FetchMovieByIdUseCase extends UseCase<String, MovieEntity> {

    private final IFetchMovieDetailsExecutor fetchMovieDetailsExecutor;

    public FetchMovieByIdUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IFetchMovieDetailsExecutor fetchMovieDetailsExecutor) {
        super(threadExecutor, postExecutionThread);
        this.fetchMovieDetailsExecutor = fetchMovieDetailsExecutor;
    }

    @Override
    protected Observable<MovieEntity> buildUseCase(String movieId) {
        // The movie id is used as a program id. validate(movieId) must complete before concatWith
        // subscribes to the fetch, and an error from validate means the fetch is never subscribed.
        // The executor call itself still runs while the chain is built.
        return validate(movieId).concatWith(fetchMovieDetailsExecutor.fetchMovieByProgramId(movieId));
    }
}
