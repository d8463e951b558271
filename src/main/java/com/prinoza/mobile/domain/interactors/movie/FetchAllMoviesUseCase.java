/*
 * Use case that fetches every movie as one list through the injected IFetchMovieDetailsExecutor.
 * It takes no argument, so there is nothing to validate before the fetch.
 */
package com.prinoza.mobile.domain.interactors.movie;

import com.prinoza.mobile.domain.boundaries.movie.IFetchMovieDetailsExecutor;
import com.prinoza.mobile.domain.entities.movie.MovieEntity;
import com.prinoza.mobile.domain.executors.PostExecutionThread;
import com.prinoza.mobile.domain.executors.ThreadExecutor;
import com.prinoza.mobile.domain.interactors.ArgumentlessUseCase;

import io.reactivex.Observable;

import java.util.List;

public class FetchAllMoviesUseCase extends ArgumentlessUseCase<List<MovieEntity>> {

    /**
     * Public but final: it is assigned once in the constructor and can be read, but not replaced,
     * from outside.
     */
    public final IFetchMovieDetailsExecutor executor;

    public FetchAllMoviesUseCase(ThreadExecutor threadExecutor,
                                 PostExecutionThread postExecutionThread,
                                 IFetchMovieDetailsExecutor executor) {
        super(threadExecutor, postExecutionThread);
        this.executor = executor;
    }

    @Override
    protected Observable<List<MovieEntity>> buildUseCase() {
        // Passes the executor's Observable straight through, with no validate step in front of it.
        return executor.fetchAllMovies();
    }
}
