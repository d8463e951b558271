/*
 * Pairs the current and the following program; both are required, with no defaults.
 */
package com.prinoza.dralavel.data.feedsapi.entities.models.live_stream

import com.google.gson.annotations.Expose

data class LiveStreamSchedule(
    @Expose
    val live: LiveStreamProgram,
    @Expose
    val next: LiveStreamProgram
)
