package com.prinoza.android.tveapps.data.homerow

/**
 * The "See All" tile that ScreenRowTransformer appends to a row cut at its maximum size; it
 * leads to the whole list of the given kind.
 */
data class SeeAll(val listType: ScreenListType) : ScreenRowItem()
