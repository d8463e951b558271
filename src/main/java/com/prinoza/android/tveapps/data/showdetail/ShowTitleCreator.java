/*
 * Builds the display title for a detail list header. Season headers get their title placed into
 * the localized season_prefix format string, and other types keep the title as it is.
 */
package com.prinoza.android.tveapps.data.showdetail;

import android.content.Context;

import androidx.annotation.NonNull;

import com.prinoza.lifetime.watch.R;

import m.a.a.a.j.y;

public class ShowTitleCreator {
    private final Context context;

    public ShowTitleCreator(Context context) {
        this.context = context;
    }

    private String createTitleForSeasonHeader(@NonNull String title) {
        return String.format(this.context.getString(R.string.season_prefix), new Object[]{title});
    }

    private String createTitleForType(String title, ItemType type) {
        if (type == ItemType.SEASON_HEADER) {
            return createTitleForSeasonHeader(title);
        }
        return title;
    }

    public String createHeaderTitle(@NonNull BaseListItem item) {
        // When y.b returns true for the detail title, the result is an empty string and the row
        // type is not consulted.
        return y.b(item.getDetailTitle()) ? "" : createTitleForType(item.getDetailTitle(), item.getDetailType());
    }
}
