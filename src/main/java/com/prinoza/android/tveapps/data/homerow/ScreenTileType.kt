/*
 * Names the four kinds of tile that a screen can show.
 */
package com.prinoza.android.tveapps.data.homerow

enum class ScreenTileType {
    SERIES,
    SPECIAL,
    MOVIE,
    VIDEO
}
