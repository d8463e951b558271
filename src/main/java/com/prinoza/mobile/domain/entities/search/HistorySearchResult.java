/*
 * A search-history entry with a fixed id, type and name and a mutable list position. It always
 * reports HISTORY as its result type. equals and hashCode use id, type and name but ignore
 * position, so the same entry at different positions compares equal.
 */
package com.prinoza.mobile.domain.entities.search;

public class HistorySearchResult implements ISearchResult{

    private final String id;
    private final Type type;
    private final String name;

    /**
     * The only non-final field, and it is excluded from equals and hashCode.
     */
    private int position;

    @Override
    public String getId() {
        return id;
    }

    public HistorySearchResult(
            final String id,
            final Type type,
            final String name) {
        this.id = id;
        this.type = type;
        this.name = name;
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public int getItemPosition() {
        return this.position;
    }

    @Override
    public void setItemPosition(int itemPosition) {
        this.position = itemPosition;
    }

    @Override
    public String getResultName() {
        return name;
    }

    @Override
    public SearchResultType getSearchResultType() {
        return SearchResultType.HISTORY;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (object == null || HistorySearchResult.class != object.getClass()) {
            return false;
        }

        HistorySearchResult other = (HistorySearchResult) object;
        // id and name must be non-null: a null id here, or a null name below, throws
        // NullPointerException.
        if (!id.equals(other.id)) {
            return false;
        }

        if (type != other.type) {
            return false;
        }

        return name.equals(other.name);
    }

    @Override
    public int hashCode() {
        int result;

        result = id.hashCode();
        // Standard 31-multiplier combination over the same three fields that equals checks. A null
        // type throws here, although equals tolerates it.
        result = 31 * result + type.hashCode();
        result = 31 * result + name.hashCode();

        return result;
    }
}
