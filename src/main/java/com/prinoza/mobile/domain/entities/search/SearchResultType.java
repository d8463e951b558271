/*
 * Tells a standard search match apart from a search-history entry.
 */
package com.prinoza.mobile.domain.entities.search;

public enum SearchResultType {
    STANDARD,
    HISTORY
}
