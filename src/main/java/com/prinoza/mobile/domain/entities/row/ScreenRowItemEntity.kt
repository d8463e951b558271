/*
 * Models the kinds of item a screen row can hold as a sealed hierarchy, so a `when` over an item
 * must cover every variant or use an else branch. Playable variants carry watch state (duration,
 * progress, end-credits start) and a program id, while the non-playable ones carry only display
 * data.
 */
package com.prinoza.mobile.domain.entities.row

import com.prinoza.mobile.domain.entities.video.VideoType

sealed class ScreenRowItemEntity {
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
    ) : ScreenRowItemEntity()

    data class NonPlayable(
        val id: String,
        val title: String,
        val numberOfEpisodes: Int,
        val imageUrl: String,
        val screenTileType: ScreenTileType,
    ) : ScreenRowItemEntity()

    /**
     * Repeats every Playable field rather than extending it, since data classes cannot inherit,
     * and adds series, season and episode details.
     */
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
    ): ScreenRowItemEntity()

    /**
     * Unlike the playable variants, videoType here is nullable.
     */
    data class NonPlayableMovie(
        val id: String,
        val title: String,
        val videoType: VideoType?,
        val imageUrl: String
    ): ScreenRowItemEntity()

    /**
     * Has no id, title or image, so code reading those fields must handle this variant separately.
     */
    data class SeeAll(
        val screenListType: ScreenListType
    ): ScreenRowItemEntity()
}
