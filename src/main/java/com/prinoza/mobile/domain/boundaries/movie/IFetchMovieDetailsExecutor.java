/*
 * Boundary for movie data: it emits the whole movie list, or one movie looked up either by name or
 * by program id, each as an Observable.
 */
package com.prinoza.mobile.domain.boundaries.movie;

import com.prinoza.mobile.domain.entities.movie.MovieEntity;

import io.reactivex.Observable;

import java.util.List;

public interface IFetchMovieDetailsExecutor {
    Observable<List<MovieEntity>> fetchAllMovies();
    Observable<MovieEntity> fetchMovieByName(String id);
    Observable<MovieEntity> fetchMovieByProgramId(String id);
}
