package com.prinoza.android.tveapps.core.data.repository.list

import graphql.core.YogaService
import graphql.core.model.InsightsYouMayAlsoLike
import graphql.core.model.PlaylistData
import graphql.core.model.ScreenItem

class PlayListRepository(
    private val yogaService: YogaService
) {
    /** The user's items of the screen [slug]; its my-list row carries the list. */
    suspend fun fetchMyList(slug: String): List<ScreenItem> = yogaService.getMyList(slug)

    suspend fun fetchYouMayLikeMoviePlaylist(contentType: String): InsightsYouMayAlsoLike? =
        yogaService.getInsightsYouMayAlsoLike(contentType)

    suspend fun fetchPlaylist(id: String): PlaylistData? = yogaService.getPlaylistById(id)
}
