/*
 * Matchers for links that name an item by id and resolve only when a use case returns data for it.
 * Each reads the id from a two-part route, then calls its use cases in turn. A null from
 * getSafeData counts as no data, and the first use case with data decides the action.
 */
package com.prinoza.android.tveapps.deeplink.matcher.svod

import android.net.Uri
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.usecase.detail.GetMovieDetailUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetVideoDetailsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetVodVideoDetailsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.show.GetEpisodeUseCase
import com.prinoza.android.tveapps.deeplink.NavAction
import com.prinoza.android.tveapps.deeplink.matcher.DeeplinkMatcher
import com.prinoza.android.tveapps.deeplink.matcher.idOf
import com.prinoza.android.tveapps.deeplink.matcher.resumeTimeParameter
import com.prinoza.android.tveapps.deeplink.matcher.routeOf

/**
 * `scheme://video/<id>` plays a video that the server knows, from `?resumeTime=`.
 */
class SvodVideoDeeplinkMatcher(
    private val scheme: String,
    private val getVodVideoDetailsUseCase: GetVodVideoDetailsUseCase,
) : DeeplinkMatcher {
    override suspend fun match(uri: Uri): NavAction? {
        val id = uri.routeOf(scheme).idOf("video") ?: return null
        // The route is checked before the use case, so the use case is never called for a link of
        // another shape; null data means no match.
        val details = getVodVideoDetailsUseCase(GetVideoDetailsUseCase.Params(id)).getSafeData() ?: return null
        // An empty id in the details falls back to the link's id: details with id "" for link
        // video/42 play 42.
        return NavAction.ActionToPlayer(details.id.ifEmpty { id }, uri.resumeTimeParameter())
    }
}

/**
 * `scheme://select/<id>` opens whatever the id names: an episode's or a movie's detail screen, or
 * else plays the video.
 */
class SvodSelectDeeplinkMatcher(
    private val scheme: String,
    private val getEpisodeUseCase: GetEpisodeUseCase,
    private val getVodVideoDetailsUseCase: GetVodVideoDetailsUseCase,
    private val getMovieDetailUseCase: GetMovieDetailUseCase,
) : DeeplinkMatcher {
    override suspend fun match(uri: Uri): NavAction? {
        val id = uri.routeOf(scheme).idOf("select") ?: return null
        // Episode is tried first, then movie, then the playable video; for an id that both the
        // episode and the movie lookups return data for, the episode screen wins.
        getEpisodeUseCase(GetEpisodeUseCase.Params(id)).getSafeData()?.let {
            return NavAction.ActionToEpisodeDetail(it.id)
        }
        getMovieDetailUseCase(id).getSafeData()?.let { return NavAction.ActionToMovieDetail(it.id) }
        // Null from this last lookup is returned as is, so the link matches nothing.
        return getVodVideoDetailsUseCase(GetVideoDetailsUseCase.Params(id)).getSafeData()?.let {
            NavAction.ActionToPlayer(it.id.ifEmpty { id }, uri.resumeTimeParameter())
        }
    }
}
