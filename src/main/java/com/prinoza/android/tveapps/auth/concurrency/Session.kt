/*
 * Holds a server session; expireDate minus currentDate sets each heartbeat delay.
 */
package com.prinoza.android.tveapps.auth.concurrency

import java.util.Date

data class Session(
        val sessionId: String,
        val currentDate: Date,
        val expireDate: Date
)
