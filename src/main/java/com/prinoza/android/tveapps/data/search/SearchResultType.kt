/*
 * Kinds of search result row; SearchResult defaults to STANDARD.
 */
package com.prinoza.android.tveapps.data.search

enum class SearchResultType {
    STANDARD, HISTORY, UNKNOWN
}
