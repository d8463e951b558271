/*
 * Flattens movies, series and specials into one search result shape made of id, title and content
 * type.
 */
package com.prinoza.android.tveapps.data.search

import graphql.core.model.Movie
import graphql.core.model.Series
import graphql.core.model.Special

data class SearchResult(
    val id: String,
    val resultName: String,
    val type: Type,
    val searchResultType: SearchResultType = SearchResultType.STANDARD,
    var itemPosition : Int = -1,
) {
    companion object {
        /**
         * A null title becomes an empty string; the overloads differ only in the Type they set.
         */
        fun toSearchResult(program: Movie): SearchResult =
            SearchResult(program.id, program.title ?: "", Type.MOVIE)

        fun toSearchResult(program: Series): SearchResult =
            SearchResult(program.id, program.title ?: "", Type.SHOW)

        fun toSearchResult(program: Special): SearchResult =
            SearchResult(program.id, program.title ?: "", Type.SPECIAL)
    }
}
