/*
 * List row that carries further items plus a flag for whether they are expanded. It has no title
 * or id of its own and returns empty strings for both.
 */
package com.prinoza.android.tveapps.data.showdetail;

import java.util.Collections;
import java.util.List;

public class ListContinuation implements BaseListItem {
    private final List<BaseListItem> moreItems;
    private boolean isExpanded;

    public ListContinuation(List<BaseListItem> moreItems) {
        this.moreItems = moreItems;
    }

    @Override
    public String getDetailTitle() {
        return "";
    }

    @Override
    public ItemType getDetailType() {
        // Reports PLAYLIST_ITEM, so code that switches on row type treats it like a playlist
        // entry.
        return ItemType.PLAYLIST_ITEM;
    }

    @Override
    public String getId() {
        return "";
    }

    public List<BaseListItem> getMoreItems() {
        return Collections.unmodifiableList(this.moreItems);
    }

    public boolean isExpanded() {
        return this.isExpanded;
    }

    public void setExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }
}
