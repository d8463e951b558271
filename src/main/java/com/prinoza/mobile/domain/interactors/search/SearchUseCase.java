/*
 * Use case that turns a search query into a list of search results. The query first passes the
 * base class validate step, and then ISearchExecutor runs the search.
 */
package com.prinoza.mobile.domain.interactors.search;

import com.prinoza.mobile.domain.boundaries.search.ISearchExecutor;
import com.prinoza.mobile.domain.entities.search.ISearchResult;
import com.prinoza.mobile.domain.executors.PostExecutionThread;
import com.prinoza.mobile.domain.executors.ThreadExecutor;
import com.prinoza.mobile.domain.interactors.UseCase;

import io.reactivex.Observable;

import java.util.List;

public class SearchUseCase extends UseCase<String, List<ISearchResult>> {

    private final ISearchExecutor searchExecutor;

    public SearchUseCase(ThreadExecutor threadExecutor,
                         PostExecutionThread schedulerProvider,
                         ISearchExecutor searchExecutor) {
        super(threadExecutor, schedulerProvider);
        this.searchExecutor = searchExecutor;
    }

    @Override
    protected Observable<List<ISearchResult>> buildUseCase(String query) {
        // concatWith subscribes to search(query) only after validate(query) completes, and an
        // error from validation means the search is never subscribed. The search method itself is
        // called while the chain is built.
        return validate(query)
                .concatWith(searchExecutor.search(query));
    }
}
