package com.prinoza.android.tveapps.feature.common.model

/**
 * A cell of a grid screen list, made at [position] in the grid; grid cells describe no special
 * parcel contents.
 */
abstract class GridItem(position: Int) : ScreenListItem {
    override fun describeContents() = 0
}
