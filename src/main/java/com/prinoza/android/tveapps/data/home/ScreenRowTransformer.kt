package com.prinoza.android.tveapps.data.home

import com.prinoza.android.tveapps.data.homerow.ScreenRowItem
import com.prinoza.android.tveapps.data.homerow.SeeAll
import kotlin.math.min

/**
 * Default cap on row length before a See All item is appended.
 */
private const val MAX_ROW_SIZE: Int = 8

abstract class ScreenRowTransformer {
    /*
    Do we support see all button? If "true", then it creates {SeeAll} item
     */
    abstract val seeAllSupported: Boolean

    /*
    If one want to override maximum size of a row list.
     */
    protected open val maxRowSize: Int
        get() = MAX_ROW_SIZE

    /**
     * When one wants to remove the row completely.
     */
    protected open val minRowSize: Int
        get() = Int.MIN_VALUE

    /**
     * Create a See All button data class
     */
    abstract fun createSeeAllItem(item: ScreensItem): SeeAll?


    /*
     * the transform provider should provide a class type for determination.
     */
    abstract val type: Class<out ScreensItem>

    fun transformEntity(item: ScreensItem): ScreensItem {
        // Exact class match, so subclasses of type pass through untouched. This lets every
        // transformer run over every row.
        if (item::class.java != type) return item

        val allItems = provideEntities(item)

        //Empty data class will remove the row if minSize is set
        if (minRowSize != Int.MIN_VALUE && allItems.size < minRowSize) {
            return Empty()
        }

        // It will only retain the maxSize - the rest will be thrown away.
        val retainSize = min(allItems.size, maxRowSize)
        // subList is only a view. Copying lets See All be appended without touching the source
        // list.
        val workItems = allItems.subList(0, retainSize).toMutableList()

        // If we  allow see-all, we add a seeAll button if the size is greater than maxSize
        if(seeAllSupported && allItems.size > maxRowSize) {
            createSeeAllItem(item)?.also { seeAll ->
                workItems.add(seeAll)
            }
        }

        // An empty row becomes Empty even when minRowSize is not set.
        return if (workItems.isEmpty()) Empty() else updateEntity(item, workItems)
    }

    abstract fun provideEntities(item: ScreensItem): List<ScreenRowItem>
    abstract fun updateEntity(item: ScreensItem, newList: List<ScreenRowItem>): ScreensItem
}
