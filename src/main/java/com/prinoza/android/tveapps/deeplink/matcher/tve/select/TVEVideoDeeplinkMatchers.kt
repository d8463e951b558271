/*
 * Turns a deep link's path id into a navigation action. TVEVideoPlayerDeeplinkMatcher.match reads
 * the id that follows its kind segment and passes it, with the link's resume time, to matchId.
 * matchId fetches VOD details and either plays the video or asks for provider sign-in first.
 * TVESelectDeeplinkMatcher uses a different kind segment and first tries to resolve the id as an
 * episode of a show, falling back to the parent's matchId. Every use case result goes through
 * getSafeData, and a null there ends or redirects the match.
 */
package com.prinoza.android.tveapps.deeplink.matcher.tve.select

import android.net.Uri
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.usecase.auth.IsUserSignInWithProviderUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetVideoDetailsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetVodVideoDetailsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.show.GetEpisodeUseCase
import com.prinoza.android.tveapps.deeplink.NavAction
import com.prinoza.android.tveapps.deeplink.matcher.idOf
import com.prinoza.android.tveapps.deeplink.matcher.resumeTimeParameter
import com.prinoza.android.tveapps.deeplink.matcher.tve.TVEBaseDeeplinkMatcher

/**
 * `video/<id>` plays the video; one behind the wall first asks for the TV provider sign-in when
 * the user is not signed in with one.
 */
open class TVEVideoPlayerDeeplinkMatcher(
    scheme: String,
    applicationId: String,
    private val getEpisodeUseCase: GetEpisodeUseCase,
    private val isUserSignInWithProviderUseCase: IsUserSignInWithProviderUseCase,
    private val getVodVideoDetailsUseCase: GetVodVideoDetailsUseCase,
) : TVEBaseDeeplinkMatcher(scheme, applicationId) {

    /**
     * The path segment that comes before the id. The subclass overrides it with "select" and
     * inherits the rest of the flow.
     */
    protected open val kind = "video"

    override suspend fun match(uri: Uri): NavAction? {
        // A link whose route has no id under kind yields null, which means this matcher does not
        // handle it.
        val id = route(uri).idOf(kind) ?: return null
        return matchId(id, uri.resumeTimeParameter())
    }

    protected open suspend fun matchId(id: String, resumeTime: String?): NavAction? {
        // Null details end the match with null, so an id that resolves to no video produces no
        // action.
        val details = getVodVideoDetailsUseCase(GetVideoDetailsUseCase.Params(id)).getSafeData() ?: return null
        // An empty id in the details falls back to the id taken from the link.
        val videoId = details.id.ifEmpty { id }
        // Comparing with true makes a null result count as not signed in.
        val signedIn = isUserSignInWithProviderUseCase(Unit).getSafeData() == true
        // Only a walled video with no provider sign-in goes through ActionAuthAndPlay. For
        // example, isBehindWall=true with signedIn=false asks for sign-in first, while
        // isBehindWall=true with signedIn=true, or any unwalled video, goes straight to the
        // player.
        return if (!details.isBehindWall || signedIn) {
            NavAction.ActionToPlayer(videoId, resumeTime)
        } else {
            NavAction.ActionAuthAndPlay(videoId, resumeTime)
        }
    }

    /**
     * Protected so the select matcher can look the id up as an episode. It is null when the use
     * case gives no data.
     */
    protected suspend fun episodeOf(id: String) = getEpisodeUseCase(GetEpisodeUseCase.Params(id)).getSafeData()
}

/**
 * `select/<id>` opens an episode's show scrolled to the episode, or else plays the video as
 * [TVEVideoPlayerDeeplinkMatcher] does.
 */
class TVESelectDeeplinkMatcher(
    scheme: String,
    applicationId: String,
    getEpisodeUseCase: GetEpisodeUseCase,
    isUserSignInWithProviderUseCase: IsUserSignInWithProviderUseCase,
    getVodVideoDetailsUseCase: GetVodVideoDetailsUseCase,
) : TVEVideoPlayerDeeplinkMatcher(
    scheme, applicationId, getEpisodeUseCase, isUserSignInWithProviderUseCase, getVodVideoDetailsUseCase
) {
    /**
     * Links read "select/<id>" instead of "video/<id>". match and the player fallback are
     * inherited unchanged.
     */
    override val kind = "select"

    override suspend fun matchId(id: String, resumeTime: String?): NavAction? {
        val episode = episodeOf(id)
        // The episode's extraAssetId serves as the id of the show to open.
        val showId = episode?.metaInfo?.extraAssetId
        // Both an episode and a non-empty show id are required. An episode whose extraAssetId is
        // empty or missing falls through to playback.
        if (episode != null && !showId.isNullOrEmpty()) {
            return NavAction.ActionToShowDetail(showId, episode.id)
        }
        // With no episode or no show, the id is treated as a video: details are fetched, the wall
        // is checked, and the result is either the player or sign-in.
        return super.matchId(id, resumeTime)
    }
}
