/*
 * Tile kinds that a NonPlayable row item declares through screenTileType.
 */
package com.prinoza.mobile.domain.entities.row

enum class ScreenTileType {
    SERIES,
    SPECIAL,
    MOVIE,
    VIDEO
}
