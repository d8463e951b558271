/*
 * Describes one scheduled program by two IDs plus start and end times stored as Long.
 */
package com.prinoza.dralavel.data.feedsapi.entities.models.live_stream

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The Kotlin property starTime is filled from the JSON key startTime.
 */
data class LiveStreamProgram(
    @SerializedName("id") @Expose
    val id: String = "",
    @SerializedName("programId") @Expose
    val programId: String = "",
    @SerializedName("startTime") @Expose
    val starTime: Long = 0,
    @SerializedName("endTime") @Expose
    val endTime: Long = 0
)
