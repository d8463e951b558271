/*
 * Formats durations in seconds or milliseconds as clock text or as unit-labelled text, parses
 * clock text back into seconds, and formats epoch milliseconds as dates. Both formatters split a
 * duration into whole hours, remaining minutes and remaining seconds, and format each part with a
 * US locale.
 */
package com.prinoza.android.tveapps.core.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.pow

object TimeParser {

    private const val DURATION_FORMAT = "%02d"
    private const val DURATION_STRING_MAX_PARTS = 3
    private const val DURATION_STRING_SEPARATOR = ":"

    /**
     * Converts duration time in seconds to hh:mm:ss format.
     * if time data type is less than double digit then adds '0' to that data type
     */
    fun parseDurationInSeconds(duration: Long): String {
        val stringBuilder = StringBuilder()
        val hours = TimeUnit.SECONDS.toHours(duration)
        val minutes = TimeUnit.SECONDS.toMinutes(duration - TimeUnit.HOURS.toSeconds(hours))
        // For 3725 seconds this gives 1 hour, 2 minutes and 5 seconds, formatted as 01:02:05.
        val seconds = duration - (TimeUnit.HOURS.toSeconds(hours) + TimeUnit.MINUTES.toSeconds(minutes))

        // Hours are left out when zero, so 125 seconds gives 02:05.
        if (hours > 0) {
            stringBuilder.append(createStringForTime(DURATION_FORMAT, hours))
            stringBuilder.append(DURATION_STRING_SEPARATOR)
        }

        return stringBuilder.append(createStringForTime(DURATION_FORMAT, minutes))
            .append(DURATION_STRING_SEPARATOR)
            .append(createStringForTime(DURATION_FORMAT, seconds))
            .toString()
    }

    /**
     * Converts duration time in milliseconds to hh:mm:ss format.
     * if time data type is less than double digit then adds '0' to that data type
     */
    fun parseDurationInMillis(duration: Long): String {
        // Milliseconds are truncated to whole seconds, so 1999 formats as 00:01.
        return parseDurationInSeconds(TimeUnit.MILLISECONDS.toSeconds(duration))
    }

    /**
     * Each unit is appended only when it is non-zero, so 0 gives an empty string, and 3600 with an
     * hour format such as %02dh gives 01h followed by a space.
     */
    fun parseDurationInSeconds(
        hourDurationFormatString: String,
        minDurationFormatString: String,
        secDurationFormatString: String,
        duration: Long
    ): String {

        val stringBuilder = StringBuilder()
        val hours = TimeUnit.SECONDS.toHours(duration)
        val minutes = TimeUnit.SECONDS.toMinutes(duration - TimeUnit.HOURS.toSeconds(hours))
        val seconds = duration - (TimeUnit.HOURS.toSeconds(hours) + TimeUnit.MINUTES.toSeconds(minutes))

        // 02h format
        if (hours > 0) {
            stringBuilder.append(createStringForTime(hourDurationFormatString, hours))
            stringBuilder.append(" ")
        }

        // 59m format
        if (minutes > 0) {
            stringBuilder.append(createStringForTime(minDurationFormatString, minutes))
            stringBuilder.append(" ")
        }

        // 59s format
        if (seconds > 0) {
            stringBuilder.append(createStringForTime(secDurationFormatString, seconds))
        }

        return stringBuilder.toString()
    }

    private fun createStringForTime(stringFormat: String, time: Long) = String.format(Locale.US, stringFormat, time)

    /**
     *  Converts duration formatted text to seconds.
     */
    fun parseTextDuration(duration: String): Long {
        val durationPartsArray = duration.split(DURATION_STRING_SEPARATOR)
        // More than three parts throws IllegalArgumentException, and a non-numeric or empty part
        // makes parseInt throw NumberFormatException.
        require(durationPartsArray.size <= DURATION_STRING_MAX_PARTS)

        var seconds = 0L
        for (i in durationPartsArray.indices) {
            // Parts are read from the right with weight 60 to the power i, so 1:02:05 gives 5 +
            // 120 + 3600 = 3725.
            seconds += (Integer.parseInt(durationPartsArray[durationPartsArray.size - 1 - i]) * 60.0.pow(i.toDouble())).toLong()
        }

        return seconds
    }

    fun parseMillisToDate(dateFormatString: String, timeInMillis: Long): String {
        // The date is rendered in the default time zone, so the same millis can show a different
        // date on another device.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeInMillis
        return SimpleDateFormat(dateFormatString, Locale.US)
            .format(calendar.time)
    }
}
