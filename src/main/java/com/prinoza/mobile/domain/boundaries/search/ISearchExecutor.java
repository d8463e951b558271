/*
 * Boundary that runs a text query and emits the matching search results as a list.
 */
package com.prinoza.mobile.domain.boundaries.search;

import com.prinoza.mobile.domain.entities.search.ISearchResult;

import io.reactivex.Observable;

import java.util.List;

public interface ISearchExecutor {
    Observable<List<ISearchResult>> search(String query);
}
