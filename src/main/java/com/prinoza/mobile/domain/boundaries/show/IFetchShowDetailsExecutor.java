/*
 * Boundary for show data: it emits all shows as a list, or one show looked up by id or by name.
 */
package com.prinoza.mobile.domain.boundaries.show;

import com.prinoza.mobile.domain.entities.show.ShowEntity;

import io.reactivex.Observable;

import java.util.List;

public interface IFetchShowDetailsExecutor {
    Observable<List<ShowEntity>> fetchAllShows();
    Observable<ShowEntity> fetchShowById(String id);
    Observable<ShowEntity> fetchShowByName(String name);
}
