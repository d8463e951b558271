/*
 * Sealed base for entries held by Screens; each concrete subclass supplies a slug.
 */
package com.prinoza.android.tveapps.data.home

sealed class ScreensItem {
    abstract val slug: String
}
