/*
 * Sealed set of row list kinds; Premiers has a fixed slug, the others take one per instance.
 */
package com.prinoza.mobile.domain.entities.row

sealed class ScreenListType {
    abstract val type : ScreenContentType

    object Premiers : ScreenListType() {
        const val LIST_SLUG = "shows-in-premiere"
        const val LIST_TITLE = "Shows In Premiere"
        override val type = ScreenContentType.PREMIERS
    }
    data class Recommendations(val slug : String): ScreenListType() {
        override val type = ScreenContentType.RECOMMENDATIONS
    }
    /**
     * Inside ScreenListType this name hides kotlin.collections.List, so collections need the
     * qualified name there.
     */
    data class List(val slug : String): ScreenListType() {
        override val type = ScreenContentType.LIST
    }
}
