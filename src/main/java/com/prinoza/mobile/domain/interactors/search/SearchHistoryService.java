/*
 * Changes and watches search history through an ISearchHistoryRepository. add and clear each load
 * the current SearchHistory, change that object and save it back. observe turns each stored
 * history into its result list.
 */
package com.prinoza.mobile.domain.interactors.search;

import com.prinoza.mobile.domain.boundaries.search.ISearchHistoryRepository;
import com.prinoza.mobile.domain.entities.search.ISearchResult;

import io.reactivex.Observable;

import java.util.List;

public class SearchHistoryService {
    private final ISearchHistoryRepository repository;

    public SearchHistoryService(ISearchHistoryRepository repository) {
        this.repository = repository;
    }

    public void add(ISearchResult result) {
        // The history is read, changed and saved in this order; without the save, the change stays
        // on the loaded object only.
        SearchHistory history = repository.get();
        history.add(result);
        repository.save(history);
    }

    public void clear() {
        SearchHistory history = repository.get();
        history.clear();
        repository.save(history);
    }

    public Observable<List<ISearchResult>> observe() {
        // SearchHistory::get maps each emitted history to its List of results.
        return repository.observe()
                .map(SearchHistory::get);
    }
}
