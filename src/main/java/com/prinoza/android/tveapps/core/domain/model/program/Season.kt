package com.prinoza.android.tveapps.core.domain.model.program

import com.prinoza.android.tveapps.core.domain.model.common.ListItem

/**
 * One season of a series: its episodes (with how many are in front of and behind the wall), their
 * previews and the curated lists shown with it.
 */
data class Season(
    val id: String,
    val seasonNumber: Int,
    val episodesSize: Int,
    val frontPack: Int,
    val backPack: Int,
    val episodeCollectionList: List<ListItem.StandardSection>,
    val previewEpisodeList: List<Episode>,
    val previewPlaylistList: List<EpisodePreviewPlaylist>,
    val episodeList: List<Episode>,
    val playlistCount: Int,
)
