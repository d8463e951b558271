/*
 * Turns a GraphQL Episode or Video into a flat row item whose fields are never null, so tile
 * rendering needs no null checks. Both factory methods swap each missing value for an empty
 * string, false, zero or VideoType.EPISODE. The Episode version takes its playback fields from the
 * primary video, or else the preview video, while the Video version reads them from the video
 * itself.
 */
package com.prinoza.android.tveapps.data.homerow

import com.prinoza.mobile.domain.entities.video.VideoType

import graphql.core.model.Episode
import graphql.core.model.Video

data class PlayableEpisode(
    val id: String,
    val title: String,
    val isBehindWall: Boolean,
    val videoType: VideoType,
    val programId: String,
    val duration: Long,
    val progress: Long,
    val endCreditsStartTime: Double,
    val seriesTitle: String,
    val tvSeasonNumber: Int,
    val tvSeasonEpisodeNumber: Int,
    val episodeTitle: String,
    val imageUrl: String
) : ScreenRowItem() {
    companion object {
        /**
         * When both videos are null, id and programId become empty strings, duration and progress
         * become 0 and isBehindWall becomes false, but the title, season numbers and image still
         * come from the episode.
         */
        fun toPlayableEpisode(episode: Episode): PlayableEpisode {
            // Falls back to the preview video when there is no primary video
            val video = episode.primaryVideo ?: episode.previewVideo
            return PlayableEpisode(
                id = video?.id ?: "",
                title = episode.title ?: "",
                isBehindWall = video?.isBehindWall ?: false,
                videoType = video?.videoType?.let(VideoType::forName) ?: VideoType.EPISODE,
                programId = video?.programId ?: "",
                duration = video?.duration?.toLong() ?: 0L,
                progress = video?.progress?.position?.toLong() ?: 0L,
                endCreditsStartTime = video?.endCreditsStartTime?.toDouble() ?: 0.0,
                seriesTitle = episode.series?.title ?: "",
                tvSeasonNumber = episode.tvSeasonNumber?.toInt() ?: 0,
                tvSeasonEpisodeNumber = episode.tvSeasonEpisodeNumber?.toInt() ?: 0,
                episodeTitle = episode.title ?: "",
                imageUrl = episode.images?.sizes?.video16x9 ?: ""
            )
        }

        /**
         * Here id is non-null and is passed through directly, and the video title fills both title
         * and episodeTitle.
         */
        fun toPlayableEpisode(video: Video): PlayableEpisode {
            return PlayableEpisode(
                id = video.id,
                title = video.title ?: "",
                isBehindWall = video.isBehindWall ?: false,
                videoType = video.videoType?.let(VideoType::forName) ?: VideoType.EPISODE,
                programId = video.programId ?: "",
                duration = video.duration?.toLong() ?: 0L,
                progress = video.progress?.position?.toLong() ?: 0L,
                endCreditsStartTime = video.endCreditsStartTime?.toDouble() ?: 0.0,
                seriesTitle = video.series?.title ?: "",
                tvSeasonNumber = video.tvSeasonNumber ?: 0,
                tvSeasonEpisodeNumber = video.tvSeasonEpisodeNumber ?: 0,
                episodeTitle = video.title ?: "",
                imageUrl = video.images?.sizes?.video16x9 ?: ""
            )
        }
    }
}
