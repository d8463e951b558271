/*
 * Use case that looks up one movie by its name through IFetchMovieDetailsExecutor. The base class
 * validate step guards the name before the fetch is chained with concatWith.
 */
package com.prinoza.mobile.domain.interactors.movie;

import com.prinoza.mobile.domain.boundaries.movie.IFetchMovieDetailsExecutor;
import com.prinoza.mobile.domain.entities.movie.MovieEntity;
import com.prinoza.mobile.domain.executors.PostExecutionThread;
import com.prinoza.mobile.domain.executors.ThreadExecutor;
import com.prinoza.mobile.domain.interactors.UseCase;

import io.reactivex.Observable;

public class FetchMovieByNameUseCase extends UseCase<String, MovieEntity> {

    private final IFetchMovieDetailsExecutor fetchMovieDetailsExecutor;

    public FetchMovieByNameUseCase(ThreadExecutor threadExecutor,
                                   PostExecutionThread postExecutionThread,
                                   IFetchMovieDetailsExecutor fetchMovieDetailsExecutor) {
        super(threadExecutor, postExecutionThread);
        this.fetchMovieDetailsExecutor = fetchMovieDetailsExecutor;
    }

    @Override
    protected Observable<MovieEntity> buildUseCase(String movieName) {
        // The fetch is subscribed only after validate(movieName) completes, so an error from
        // validation ends the stream before any lookup result arrives. fetchMovieByName is still
        // invoked when this chain is built.
        return validate(movieName).concatWith(fetchMovieDetailsExecutor.fetchMovieByName(movieName));
    }
}
