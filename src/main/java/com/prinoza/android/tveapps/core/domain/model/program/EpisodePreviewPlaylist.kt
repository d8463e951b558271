package com.prinoza.android.tveapps.core.domain.model.program

/**
 * A titled playlist of episode previews of a series or a season.
 */
data class EpisodePreviewPlaylist(
    val title: String,
    val list: List<Episode>,
)
