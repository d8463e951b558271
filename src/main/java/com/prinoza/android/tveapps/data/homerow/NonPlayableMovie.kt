/*
 * Maps a GraphQL Movie to a NonPlayableMovie tile, using empty strings for a missing id, title or
 * image.
 */
package com.prinoza.android.tveapps.data.homerow

import com.prinoza.mobile.domain.entities.video.VideoType
import graphql.core.model.Movie

data class NonPlayableMovie(
    val id: String,
    val title: String,
    val videoType: VideoType?,
    val imageUrl: String,
) : ScreenRowItem() {

    companion object {
        fun toNonPlayableMovie(movie: Movie): NonPlayableMovie {
            // The video type is MOVIE when a primary video exists, otherwise PREVIEW when only a
            // preview exists, and null when the movie has neither.
            return NonPlayableMovie(
                id = movie.id ?: "",
                title = movie.title ?: "",
                videoType = if (movie.primaryVideo != null) VideoType.MOVIE else if (movie.previewVideo != null) VideoType.PREVIEW else null,
                imageUrl = movie.images?.sizes?.noTitle16x9 ?: "",
            )

        }
    }
}
