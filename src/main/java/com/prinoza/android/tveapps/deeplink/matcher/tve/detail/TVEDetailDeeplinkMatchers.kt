/*
 * Matchers for TVE detail links. route strips a leading application id, so both link forms reach
 * the same checks.
 */
package com.prinoza.android.tveapps.deeplink.matcher.tve.detail

import android.net.Uri
import com.prinoza.android.tveapps.deeplink.NavAction
import com.prinoza.android.tveapps.deeplink.matcher.idOf
import com.prinoza.android.tveapps.deeplink.matcher.tve.TVEBaseDeeplinkMatcher
import com.prinoza.android.tveapps.deeplink.matcher.videoParameter

/**
 * `show/<id>`, `movie/<id>` and `special/<id>` open that detail screen, scrolled to `?video=`.
 */
class TVEDetailDeeplinkMatcher(scheme: String, applicationId: String) :
    TVEBaseDeeplinkMatcher(scheme, applicationId) {
    override suspend fun match(uri: Uri): NavAction? {
        val route = route(uri)
        val video = uri.videoParameter()
        // Kinds are tried in the order show, movie, special. Each needs a two-part route whose
        // first part is its kind, so at most one of them can match.
        route.idOf("show")?.let { return NavAction.ActionToShowDetail(it, video) }
        route.idOf("movie")?.let { return NavAction.ActionToMovieDetail(it, video) }
        route.idOf("special")?.let { return NavAction.ActionToSpecialDetail(it, video) }
        return null
    }
}

/**
 * `show/<id>/video/<videoId>` opens the show scrolled to that video, with the video expanded.
 */
class TVEDetailExpandDeeplinkMatcher(scheme: String, applicationId: String) :
    TVEBaseDeeplinkMatcher(scheme, applicationId) {
    override suspend fun match(uri: Uri): NavAction? {
        // Needs exactly four parts, with show and video at positions 0 and 2. For example,
        // show/7/video/9 opens show 7 at video 9 expanded, while show/7 alone is no match here.
        val route = route(uri)?.takeIf { it.size == 4 && it[0] == "show" && it[2] == "video" } ?: return null
        return NavAction.ActionToShowDetail(route[1], route[3], expand = true)
    }
}
