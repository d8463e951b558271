/*
 * Maps each home screen item class to its layout, view holder factory and height dimension
 * resource, so a renderer can look up presentation from an item's class alone. Locations use the
 * carousel layout, while all other entries share the row layout and the same factory function.
 */
package com.prinoza.android.tveapps.data.home

import androidx.databinding.ViewDataBinding

import com.prinoza.lifetime.watch.R

import m.a.a.a.c.g.c
import m.a.a.a.c.h.d

enum class HomeScreenItem(
    val itemType: Class<*>,
    val layout: Int,
    val viewHolderProvider: (ViewDataBinding, String) -> c,
    val percentageDimen: Int,
) {
    LOCATIONS(
        Locations::class.java,
        R.layout.featured_carousel_view,
        { view, s -> m.a.a.a.k.a.d(s,view) },
        R.dimen.view_pager_bottom_guideline
    ),
    CONTINUE_WATCHING(
        ContinueWatching::class.java,
        R.layout.row_view,
        { view, s -> d(s,view) },
        R.dimen.continue_watching_row_height
    ),
    LIST(
        ListItem::class.java,
        R.layout.row_view,
        { view, s -> d(s,view) },
        R.dimen.list_row_height
    ),
    PREMIERS(
        Premiers::class.java,
        R.layout.row_view,
        { view, s -> d(s,view) },
        R.dimen.list_row_height
    ),
    RECOMMENDATIONS(
        Recommendations::class.java,
        R.layout.row_view,
        { view, s -> d(s,view) },
        R.dimen.list_row_height
    );

    companion object {
        /**
         * Throws NoSuchElementException when no entry has exactly this class, because the
         * comparison is by equality, so subclasses of a listed class do not match.
         */
        fun findByItemType(itemType: Class<*>): HomeScreenItem {
            return values().first { it.itemType == itemType }
        }
    }
}
