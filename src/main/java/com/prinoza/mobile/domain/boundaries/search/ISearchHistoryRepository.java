/*
 * Stores search history with a synchronous get and save, plus an Observable of history values that
 * SearchHistoryService maps to result lists.
 */
package com.prinoza.mobile.domain.boundaries.search;

import com.prinoza.mobile.domain.interactors.search.SearchHistory;

import io.reactivex.Observable;

public interface ISearchHistoryRepository {

    SearchHistory get();

    void save(SearchHistory history);

    Observable<SearchHistory> observe();
}
