/*
 * Adapts list rows for the shared row transformer by passing their items through unfiltered,
 * rebuilding them with the same slug and title, and enabling a see-all entry.
 */
package com.prinoza.android.tveapps.data.home

import com.prinoza.android.tveapps.data.homerow.ScreenListType
import com.prinoza.android.tveapps.data.homerow.ScreenRowItem
import com.prinoza.android.tveapps.data.homerow.SeeAll

class ListItemTransformer : ScreenRowTransformer() {
    override val seeAllSupported: Boolean
        get() = true

    override val type: Class<out ScreensItem>
        get() =  ListItem::class.java

    override fun provideEntities(item: ScreensItem): List<ScreenRowItem> {
        return (item as? ListItem)?.screenRowItemEntities ?: emptyList()
    }

    override fun updateEntity(item: ScreensItem, newList: List<ScreenRowItem>): ScreensItem {
         return if (item is ListItem)
            ListItem(item.slug,item.title,newList)
        else item
    }

    override fun createSeeAllItem(item: ScreensItem): SeeAll? {
        // The see-all target is keyed by the list's slug, and a non-ListItem argument gives an
        // empty slug.
        return SeeAll(ScreenListType.List((item as? ListItem)?.slug?:""))
    }
}
