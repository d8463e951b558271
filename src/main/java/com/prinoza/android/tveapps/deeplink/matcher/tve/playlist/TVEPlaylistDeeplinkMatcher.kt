/*
 * Maps playlist links, with or without the leading application id, to the playlist screen.
 */
package com.prinoza.android.tveapps.deeplink.matcher.tve.playlist

import android.net.Uri
import com.prinoza.android.tveapps.deeplink.NavAction
import com.prinoza.android.tveapps.deeplink.matcher.idOf
import com.prinoza.android.tveapps.deeplink.matcher.tve.TVEBaseDeeplinkMatcher

/**
 * `playlist/<id>` opens the playlist.
 */
class TVEPlaylistDeeplinkMatcher(scheme: String, applicationId: String) :
    TVEBaseDeeplinkMatcher(scheme, applicationId) {
    override suspend fun match(uri: Uri): NavAction? =
        route(uri).idOf("playlist")?.let { NavAction.ActionToPlaylist(it) }
}
