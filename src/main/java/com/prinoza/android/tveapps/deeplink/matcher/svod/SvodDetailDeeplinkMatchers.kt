/*
 * Three matchers that each accept only a two-part route whose host names the kind, turning the
 * second part into a navigation action. Another scheme, kind or route length gives null.
 */
package com.prinoza.android.tveapps.deeplink.matcher.svod

import android.net.Uri
import com.prinoza.android.tveapps.deeplink.NavAction
import com.prinoza.android.tveapps.deeplink.matcher.DeeplinkMatcher
import com.prinoza.android.tveapps.deeplink.matcher.idOf
import com.prinoza.android.tveapps.deeplink.matcher.routeOf
import com.prinoza.android.tveapps.deeplink.matcher.videoParameter

/**
 * `scheme://playlist/<id>` opens the playlist.
 */
class SvodPlaylistDeeplinkMatcher(private val scheme: String) : DeeplinkMatcher {
    override suspend fun match(uri: Uri): NavAction? =
        uri.routeOf(scheme).idOf("playlist")?.let { NavAction.ActionToPlaylist(it) }
}

/**
 * `scheme://series/<id>` opens the series' detail screen.
 */
class SvodSeriesDetailDeeplinkMatcher(private val scheme: String) : DeeplinkMatcher {
    override suspend fun match(uri: Uri): NavAction? =
        uri.routeOf(scheme).idOf("series")?.let { NavAction.ActionToSeriesDetail(it) }
}

/**
 * `scheme://special/<id>` opens the special's detail screen.
 */
class SvodSpecialDetailDeeplinkMatcher(private val scheme: String) : DeeplinkMatcher {
    /**
     * Only this matcher reads ?video=; the playlist and series actions get just the id.
     */
    override suspend fun match(uri: Uri): NavAction? =
        uri.routeOf(scheme).idOf("special")?.let { NavAction.ActionToSpecialDetail(it, uri.videoParameter()) }
}
