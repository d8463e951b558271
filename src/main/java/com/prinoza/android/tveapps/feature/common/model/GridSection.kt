package com.prinoza.android.tveapps.feature.common.model

/** A grid section of a screen list: its title and its cells, in order. */
data class GridSection(val title: ScreenListItem.Title, val items: List<GridItem>)
