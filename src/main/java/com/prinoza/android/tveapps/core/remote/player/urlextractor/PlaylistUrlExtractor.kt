package com.prinoza.android.tveapps.core.remote.player.urlextractor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Resolves a signed video link (`format=redirect`) into the playlist URL it redirects to. A link
 * that answers with the playlist itself is its own playlist URL; a refused link gives null.
 */
class PlaylistUrlExtractor(
    httpClient: OkHttpClient,
) {

    private val client = httpClient.newBuilder().followRedirects(false).followSslRedirects(false).build()

    suspend fun extractFrom(url: String): String? = withContext(Dispatchers.IO) {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            when {
                response.isRedirect -> response.header("Location")?.let { response.request.url.resolve(it)?.toString() }
                response.isSuccessful && response.body?.string().orEmpty().startsWith(PLAYLIST_HEADER) -> url
                else -> null
            }
        }
    }

    private companion object {
        const val PLAYLIST_HEADER = "#EXTM3U"
    }
}
