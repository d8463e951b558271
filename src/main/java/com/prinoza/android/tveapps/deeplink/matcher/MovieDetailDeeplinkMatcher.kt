/*
 * Maps movie links to the movie's detail screen, passing any `?video=` id along.
 */
package com.prinoza.android.tveapps.deeplink.matcher

import android.net.Uri
import com.prinoza.android.tveapps.deeplink.NavAction

/**
 * `scheme://movie/<id>` opens the movie's detail screen.
 */
class MovieDetailDeeplinkMatcher(private val scheme: String) : DeeplinkMatcher {
    override suspend fun match(uri: Uri): NavAction? =
        uri.routeOf(scheme).idOf("movie")?.let { NavAction.ActionToMovieDetail(it, uri.videoParameter()) }
}
