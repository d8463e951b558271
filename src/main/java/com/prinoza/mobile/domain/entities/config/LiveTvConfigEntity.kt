/*
 * Holds live TV settings; by default the URL is empty, the station ID is 0 and the feature is
 * disabled.
 */
package com.prinoza.mobile.domain.entities.config

data class LiveTvConfigEntity(
    val url: String = "",
    val stationId: Long = 0L,
    val enabled: Boolean = false
)
