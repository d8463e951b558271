/*
 * Content categories a SearchResult can carry; its three factories use every value except UNKNOWN.
 */
package com.prinoza.android.tveapps.data.search

enum class Type {
    SHOW, MOVIE, SPECIAL, UNKNOWN
}
