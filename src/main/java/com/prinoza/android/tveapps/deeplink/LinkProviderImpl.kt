/*
 * Supplies the deeplink scheme and host as fixed strings, so every call returns the same values.
 */
package com.prinoza.android.tveapps.deeplink

import com.prinoza.android.tveapps.deeplink.provider.LinkProvider

class LinkProviderImpl : LinkProvider {
    override fun getScheme(): String {
        return "lifetimeplus"
    }

    override fun getHost(): String {
        return "play.tveapp.example"
    }
}
