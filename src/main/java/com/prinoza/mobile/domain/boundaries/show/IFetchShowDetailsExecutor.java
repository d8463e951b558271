package com.prinoza.mobile.domain.boundaries.show;

import com.prinoza.mobile.domain.entities.show.ShowEntity;

import f0.b.n;

import java.util.List;

/**
 * A show can be fetched by id or by name, each yielding one ShowEntity.
 */
public interface IFetchShowDetailsExecutor {
    n<List<ShowEntity>> fetchAllShows();
    n<ShowEntity> fetchShowById(String id);
    n<ShowEntity> fetchShowByName(String name);
}
