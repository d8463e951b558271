/*
 * Maps a link's route to one of the app's tabs by handing it to tabAction. Nothing is fetched, so
 * the result depends on the route alone.
 */
package com.prinoza.android.tveapps.deeplink.matcher.tve.tabs

import android.net.Uri
import com.prinoza.android.tveapps.deeplink.NavAction
import com.prinoza.android.tveapps.deeplink.matcher.tabAction
import com.prinoza.android.tveapps.deeplink.matcher.tve.TVEBaseDeeplinkMatcher

/**
 * `home`, `shows` and `movies` open that tab.
 */
class TVETabsDeeplinkMatcher(scheme: String, applicationId: String) :
    TVEBaseDeeplinkMatcher(scheme, applicationId) {
    override suspend fun match(uri: Uri): NavAction? = tabAction(route(uri))
}
