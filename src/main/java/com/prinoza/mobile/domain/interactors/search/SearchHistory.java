/*
 * Keeps up to the five latest search results as history entries in a queue, oldest at the head;
 * add records a result and get returns a copy listed newest first.
 */
package com.prinoza.mobile.domain.interactors.search;

import com.prinoza.mobile.domain.entities.search.HistorySearchResult;
import com.prinoza.mobile.domain.entities.search.ISearchResult;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;

public class SearchHistory {

    private final Queue<HistorySearchResult> history = new ArrayDeque<HistorySearchResult>();

    public void add(ISearchResult searchResult) {
        // At five entries the oldest is evicted before the new one goes in, so the queue never
        // grows past five.
        if (history.size() == 5) {
            history.remove();
        }

        HistorySearchResult result = new HistorySearchResult(searchResult.getId(), searchResult.getType(), searchResult.getResultName());
        // Drops an existing entry that equals the new one, so a repeated search moves to the
        // newest end instead of appearing twice.
        history.remove(result);
        history.add(result);
    }

    public void clear() {
        history.clear();
    }

    public List<ISearchResult> get() {
        ArrayList<ISearchResult> list = new ArrayList<>(history);
        Collections.reverse(list);
        return list;
    }
}
