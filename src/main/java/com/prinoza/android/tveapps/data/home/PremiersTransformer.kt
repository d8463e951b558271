/*
 * Supplies the Premiers hooks for ScreenRowTransformer.transformEntity. That method acts only on
 * items whose class is Premiers and keeps their first 8 items. It appends a premieres SeeAll when
 * more than 8 were present.
 */
package com.prinoza.android.tveapps.data.home

import com.prinoza.android.tveapps.data.homerow.ScreenListType
import com.prinoza.android.tveapps.data.homerow.ScreenRowItem
import com.prinoza.android.tveapps.data.homerow.SeeAll

class PremiersTransformer : ScreenRowTransformer() {

    override val seeAllSupported: Boolean
        get() = true

    override fun createSeeAllItem(item: ScreensItem): SeeAll {
        return SeeAll(ScreenListType.Premiers)
    }

    override val type: Class<out ScreensItem>
        get() = Premiers::class.java

    override fun provideEntities(item: ScreensItem): List<ScreenRowItem> {
        // Any item that is not Premiers yields an empty list.
        return (item as? Premiers)?.items ?: listOf()
    }

    override fun updateEntity(
        item: ScreensItem,
        newList: List<ScreenRowItem>
    ): ScreensItem {
        // Keeps the slug and title and swaps in the trimmed list. Other types pass through
        // unchanged.
        return when (item) {
            is Premiers -> Premiers(item.slug, item.title, newList)
            else -> item
        }
    }

}
