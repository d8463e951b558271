package com.prinoza.android.tveapps.core.domain.model.program

import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo

/**
 * One episode, or one preview of an episode, as a detail screen lists it.
 */
data class Episode(
    val id: String,
    val title: String,
    val description: String,
    val info: String,
    val infoContentDescription: String,
    val seasonAndEpisode: String,
    val seasonNumber: Int,
    val episodeNumber: Int,
    val expireDays: Int,
    val viewOffset: PercentProgress,
    val isBehindWall: Boolean,
    val previewImage: String,
    val metaInfo: MetaInfo,
)
