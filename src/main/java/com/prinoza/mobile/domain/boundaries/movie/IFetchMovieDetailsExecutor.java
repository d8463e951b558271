package com.prinoza.mobile.domain.boundaries.movie;

import com.prinoza.mobile.domain.entities.movie.MovieEntity;

import f0.b.n;

import java.util.List;

public interface IFetchMovieDetailsExecutor {
    n<List<MovieEntity>> fetchAllMovies();
    /**
     * The parameter is named id, but FetchMovieByNameUseCase passes a movie name.
     */
    n<MovieEntity> fetchMovieByName(String id);
    n<MovieEntity> fetchMovieByProgramId(String id);
}
