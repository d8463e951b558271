/*
 * Says which list a screen row draws from, and each variant reports its ScreenContentType.
 * Premiers is a fixed object with its own title and slug, while Recommendations and List carry a
 * slug that the caller supplies.
 */
package com.prinoza.android.tveapps.data.homerow

sealed class ScreenListType {
    abstract val type: ScreenContentType

    object Premiers : ScreenListType() {
        override val type = ScreenContentType.PREMIERS

        const val LIST_TITLE = "Shows In Premiere"
        const val LIST_SLUG = "shows-in-premiere"
    }

    data class Recommendations(val slug: String) : ScreenListType() {
        override val type = ScreenContentType.RECOMMENDATIONS
    }

    /**
     * Inside ScreenListType, this name hides kotlin.collections.List.
     */
    data class List(val slug: String) : ScreenListType() {
        override val type = ScreenContentType.LIST
    }
}
