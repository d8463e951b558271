/*
 * Common contract for search results: identity, type, list position, display name and origin.
 */
package com.prinoza.mobile.domain.entities.search;

public interface ISearchResult {

    enum Type {SHOW, MOVIE, SPECIAL}

    String getId();

    Type getType();

    int getItemPosition();

    void setItemPosition(int itemPosition);

    String getResultName();

    SearchResultType getSearchResultType();

}
