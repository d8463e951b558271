/*
 * Supplies the Recommendations hooks for ScreenRowTransformer, with the same 8-item cap. The See
 * All entry carries the row's own slug, so the full list it opens is tied to that row.
 */
package com.prinoza.android.tveapps.data.home

import com.prinoza.android.tveapps.data.homerow.ScreenListType
import com.prinoza.android.tveapps.data.homerow.ScreenRowItem
import com.prinoza.android.tveapps.data.homerow.SeeAll

class RecommendationsTransformer : ScreenRowTransformer() {

    override val seeAllSupported: Boolean
        get() = true

    override fun createSeeAllItem(item: ScreensItem): SeeAll {
        // transformEntity checks the class first, so it only calls this with Recommendations. The
        // empty-slug branch covers direct calls with other types.
        val recommendationsSlug = when (item) {
            is Recommendations -> item.slug
            else -> ""
        }
        return SeeAll(ScreenListType.Recommendations(recommendationsSlug))
    }

    override val type: Class<out ScreensItem>
        get() = Recommendations::class.java

    override fun provideEntities(item: ScreensItem): List<ScreenRowItem> {
        return (item as? Recommendations)?.items ?: listOf()
    }

    override fun updateEntity(
        item: ScreensItem,
        newList: List<ScreenRowItem>
    ): ScreensItem {
        // Rebuilds the row with the same slug and title and the trimmed list. Any other type is
        // returned as is.
        return when (item) {
            is Recommendations -> Recommendations(item.slug, item.title, newList)
            else -> item
        }
    }
}
