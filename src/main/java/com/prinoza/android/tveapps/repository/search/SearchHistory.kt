/*
 * Keeps up to five recent search results in insertion order, rebuilt as HISTORY entries, and hands
 * them out newest first.
 */
package com.prinoza.android.tveapps.repository.search

import com.prinoza.android.tveapps.data.search.SearchResult
import com.prinoza.android.tveapps.data.search.SearchResultType

import java.util.ArrayDeque
import java.util.Queue

class SearchHistory {

    private val history: Queue<SearchResult> = ArrayDeque()

    fun add(result: SearchResult) {

        if (history.size == 5) {
            history.remove()
        }

        val newResult =
            SearchResult(result.id, result.resultName, result.type, SearchResultType.HISTORY, 0)
        // Dropping an entry equal to the new one moves a repeated search to the newest position
        // rather than storing it twice.
        history.remove(newResult)
        history.add(newResult)
    }

    fun get(): List<SearchResult> {
        val list = ArrayList(history)
        list.reverse()
        return list
    }

    fun clear() {
        history.clear()
    }
}
