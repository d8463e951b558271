/*
 * A screens item carrying only a slug, blank unless one is given.
 */
package com.prinoza.android.tveapps.data.home

data class Empty(

    override val slug: String = "",

) : ScreensItem()
