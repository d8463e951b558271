/*
 * Maps a GraphQL Video into a Playable row item, giving every absent field a default so the result
 * holds no nulls.
 */
package com.prinoza.android.tveapps.data.homerow

import com.prinoza.mobile.domain.entities.video.VideoType
import graphql.core.model.Video

data class Playable(
    val id: String,
    val title: String,
    val isBehindWall: Boolean,
    val videoType: VideoType,
    val programId: String,
    val duration: Long,
    val progress: Long,
    val endCreditsStartTime: Double,
    val imageUrl: String,
) : ScreenRowItem() {

    companion object {
        fun toPlayable(video: Video): Playable {
            // A missing videoType name falls back to EPISODE. Duration and progress position
            // become Long and default to 0, and the end-credits start defaults to 0.0.
            return Playable(
                id = video.id,
                title = video.title ?: "",
                isBehindWall = video.isBehindWall ?: false,
                videoType = video.videoType?.let(VideoType::forName) ?: VideoType.EPISODE,
                programId = video.programId ?: "",
                duration = video.duration?.toLong() ?: 0,
                progress = video.progress?.position?.toLong() ?: 0,
                endCreditsStartTime = video.endCreditsStartTime?.toDouble() ?: 0.0,
                imageUrl = video.images?.sizes?.video16x9 ?: "",
            )

        }
    }

}
