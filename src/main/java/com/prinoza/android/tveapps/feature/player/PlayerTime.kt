/*
 * Formats a remaining time in milliseconds as a negative clock: minutes and seconds, with hours
 * added only from the first hour on.
 */
package com.prinoza.android.tveapps.feature.player

import java.util.Locale
import java.util.concurrent.TimeUnit

/** Time left of the video, e.g. "-12:05", or "-1:02:03" from an hour on. */
fun formatPlayerRemainingTime(remainingTimeMs: Long): String {
    // Negative input is clamped to 0, giving "-00:00". Milliseconds are truncated, so 725,900 ms
    // becomes 725 s and then "-12:05".
    val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(remainingTimeMs.coerceAtLeast(0))
    val hours = totalSeconds / 3600
    val minutes = totalSeconds % 3600 / 60
    val seconds = totalSeconds % 60
    return if (hours > 0) {
        // Hours are not padded, while minutes and seconds are padded to two digits; Locale.US
        // keeps the digits as ASCII.
        String.format(Locale.US, "-%d:%02d:%02d", hours, minutes, seconds)
    } else {
        String.format(Locale.US, "-%02d:%02d", minutes, seconds)
    }
}
