/*
 * Contract for header rows of a detail list, adding text, image, episode count, slug and an extras
 * flag to BaseListItem.
 */
package com.prinoza.android.tveapps.data.showdetail;

public interface ListHeader extends BaseListItem {
    String getAnalyticsTitle();

    String getDescription();

    int getEpisodeCount();

    String getImage();

    String getSlug();

    String getTuneInInfo();

    boolean hasExtras();
}
