/*
 * Kinds of rows a show detail list can hold, as reported by BaseListItem.getDetailType.
 */
package com.prinoza.android.tveapps.data.showdetail;

public enum ItemType {
        LONG_FORM_ITEM,
        SHORT_FORM_ITEM,
        SEASON_HEADER,
        EXTRAS_HEADER,
        PLAYLIST_HEADER,
        PLAYLIST_ITEM,
        ITEM_DETAILS
}
