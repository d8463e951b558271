/*
 * Gson model for live TV, mapping streamURLEST to url and stationID to stationId. Live TV stays
 * disabled when the enabled key is absent.
 */
package com.prinoza.dralavel.data.configapi.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LiveTvConfig(
    @Expose
    @SerializedName("streamURLEST")
    val url: String = "",
    @Expose
    @SerializedName("stationID")
    val stationId: Long = 0,
    @Expose
    @SerializedName("enabled")
    val enabled: Boolean = false
)
