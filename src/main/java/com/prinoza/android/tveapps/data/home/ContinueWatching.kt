/*
 * Converts a GraphQL continue-watching screen item into a home row model with the default slug
 * "KeepWatching", keeping the source order of its non-null videos.
 */
package com.prinoza.android.tveapps.data.home

import com.prinoza.android.tveapps.data.homerow.Playable
import com.prinoza.android.tveapps.data.homerow.PlayableEpisode
import com.prinoza.android.tveapps.data.homerow.ScreenRowItem

import graphql.core.model.ContinueWatchingScreenItem
import graphql.core.model.VideoType

data class ContinueWatching(
    val screenRowItemEntities: List<ScreenRowItem>,
    override val slug: String = "KeepWatching"

) : ScreensItem() {

    companion object {
        fun toContinueWatching(
            item: ContinueWatchingScreenItem
        ): ContinueWatching {
            return ContinueWatching(
                item.items?.filterNotNull()?.map { video ->
                    when (video.videoType2) {
                        // Only EPISODE maps to an episode playable; every other video type,
                        // including an unexpected one, goes to the plain playable mapper.
                        VideoType.EPISODE -> PlayableEpisode.toPlayableEpisode(video)
                        else -> Playable.toPlayable(video)
                    }
                } ?: emptyList()
            )
        }
    }
}
