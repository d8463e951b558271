package com.prinoza.android.tveapps.deeplink.provider

/**
 * The scheme and host of the brand's deep links.
 */
interface LinkProvider {
    fun getScheme(): String
    fun getHost(): String
}
