/*
 * Matches a two-part hub route and opens that hub by its screen id.
 */
package com.prinoza.android.tveapps.deeplink.matcher.tve.hub

import android.net.Uri
import com.prinoza.android.tveapps.deeplink.NavAction
import com.prinoza.android.tveapps.deeplink.matcher.idOf
import com.prinoza.android.tveapps.deeplink.matcher.routeOf
import com.prinoza.android.tveapps.deeplink.matcher.tve.TVEBaseDeeplinkMatcher

/**
 * `scheme://hub/<screenId>` opens that streaming hub.
 */
class TVEHubDeeplinkMatcher(private val scheme: String) : TVEBaseDeeplinkMatcher(scheme, "") {
    /**
     * Uses routeOf directly rather than the base class's route, so no leading application id is
     * stripped and hub must be the host.
     */
    override suspend fun match(uri: Uri): NavAction? =
        uri.routeOf(scheme).idOf("hub")?.let { NavAction.ActionToHub(it) }
}
