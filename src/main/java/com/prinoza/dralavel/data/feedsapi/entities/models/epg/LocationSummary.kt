/*
 * Holds two episode counts, each zero unless supplied, with no Gson annotations.
 */
package com.prinoza.dralavel.data.feedsapi.entities.models.epg

data class LocationSummary(
    val episodesFrontWall: Int = 0,
    val episodesUnsuppressWA: Int = 0
)
