/*
 * Common contract for rows in a show detail list: title, row type and id.
 */
package com.prinoza.android.tveapps.data.showdetail;

public interface BaseListItem {
    String getDetailTitle();

    ItemType getDetailType();

    String getId();
}
