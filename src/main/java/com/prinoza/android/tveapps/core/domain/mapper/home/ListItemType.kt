package com.prinoza.android.tveapps.core.domain.mapper.home

/**
 * How rows of programs are drawn: box art posters or standard 16:9 tiles.
 */
enum class ListItemType {
    BOX_ART,
    STANDARD,
}
