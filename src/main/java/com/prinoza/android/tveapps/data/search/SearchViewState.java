/*
 * Value object for a search screen: the typed query, the matching results and the search history.
 * The boolean checks split it into idle, history, no-results and results states. getResults picks
 * the list to show, appending a clear-history sentinel when history is displayed.
 */
package com.prinoza.android.tveapps.data.search;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchViewState {
    public static final SearchViewState EMPTY = new SearchViewState("", Collections.<SearchResult>emptyList(), Collections.<SearchResult>emptyList());
    /**
     * Sentinel row with blank strings and UNKNOWN types, appended after the history entries.
     */
    public static final SearchResult CLEAR_HISTORY = createClearHistoryItem();
    private final List<SearchResult> history;
    private final String query;
    private final List<SearchResult> results;

    /**
     * All three arguments must be non-null because equals, hashCode and the state checks
     * dereference them; the lists are stored as passed.
     */
    public SearchViewState(String query, List<SearchResult> results, List<SearchResult> history) {
        this.query = query;
        this.results = results;
        this.history = history;
    }

    private static SearchResult createClearHistoryItem() {
        return new SearchResult("", "", Type.UNKNOWN, SearchResultType.UNKNOWN, 0);
    }

    private boolean isQueryEmpty() {
        return "".equals(this.query);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || SearchViewState.class != o.getClass()) {
            return false;
        }
        SearchViewState that = (SearchViewState) o;
        if (this.query.equals(that.query) && this.results.equals(that.results)) {
            return this.history.equals(that.history);
        }
        return false;
    }

    public String getQuery() {
        return this.query;
    }

    public List<SearchResult> getResults() {
        // With an empty query and some history, the result is a new mutable list of the history
        // plus the sentinel. Otherwise it is a read-only view of results.
        if (!history()) {
            return Collections.unmodifiableList(this.results);
        }
        List<SearchResult> list = new ArrayList<>(this.history);
        list.add(CLEAR_HISTORY);
        return list;
    }

    @Override
    public int hashCode() {
        return (((this.query.hashCode() * 31) + this.results.hashCode()) * 31) + this.history.hashCode();
    }

    /**
     * For example, query "" with history [h] makes history() true, and query "x" with no results
     * makes noResults() true. results() ignores the query, so it can be true alongside idle().
     */
    public boolean history() {
        return isQueryEmpty() && !this.history.isEmpty();
    }

    public boolean idle() {
        return isQueryEmpty() && this.history.isEmpty();
    }

    public boolean noResults() {
        return !isQueryEmpty() && this.results.isEmpty();
    }

    public boolean results() {
        return !this.results.isEmpty();
    }
}
