package com.prinoza.android.tveapps.deeplink.matcher

import android.net.Uri
import com.prinoza.android.tveapps.deeplink.NavAction

/**
 * `scheme://home`, `scheme://shows` and `scheme://movies` open that tab.
 */
class MainDeeplinkMatcher(private val scheme: String) : DeeplinkMatcher {
    override suspend fun match(uri: Uri): NavAction? = tabAction(uri.routeOf(scheme))
}

internal fun tabAction(route: List<String>?): NavAction? =
    when (route?.singleOrNull()) {
        "home" -> NavAction.ActionToHome
        "shows" -> NavAction.ActionToShow
        "movies" -> NavAction.ActionToMovies
        else -> null
    }

/**
 * The id of a `<kind>/<id>` route, null for any other route.
 */
internal fun List<String>?.idOf(kind: String): String? =
    this?.takeIf { it.size == 2 && it[0] == kind }?.get(1)
