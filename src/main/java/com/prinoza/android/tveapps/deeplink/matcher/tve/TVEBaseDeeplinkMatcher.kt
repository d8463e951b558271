package com.prinoza.android.tveapps.deeplink.matcher.tve

import android.net.Uri
import com.prinoza.android.tveapps.deeplink.matcher.DeeplinkMatcher
import com.prinoza.android.tveapps.deeplink.matcher.routeOf

/**
 * TVE links come as `scheme://<route>` or, from other apps of the brand, as
 * `scheme://<applicationId>/<route>`; [route] gives the route in both forms.
 */
abstract class TVEBaseDeeplinkMatcher(
    private val scheme: String,
    private val applicationId: String,
) : DeeplinkMatcher {
    protected fun route(uri: Uri): List<String>? =
        uri.routeOf(scheme)?.let { if (it.firstOrNull() == applicationId) it.drop(1) else it }
}
