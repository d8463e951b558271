package com.prinoza.android.tveapps.data.concurrency

import java.util.Date

/**
 * Holds a session id with its current and expiry dates.
 */
data class Session(
    val sessionId: String,
    val currentDate: Date,
    val expireDate: Date
)
