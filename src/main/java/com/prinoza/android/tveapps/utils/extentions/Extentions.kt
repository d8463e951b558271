package com.prinoza.android.tveapps.utils.extentions

import android.util.Patterns
import com.prinoza.android.tveapps.utils.model.Millisecond
import com.prinoza.android.tveapps.utils.model.Second
import java.util.concurrent.TimeUnit

/** True for a web URL (with or without scheme); false for blank text. */
fun String?.isUrl(): Boolean = !isNullOrBlank() && Patterns.WEB_URL.matcher(this).matches()

/** Null for null or empty text, else the text itself. */
fun String?.takeIfNotEmpty(): String? = this?.takeIf { it.isNotEmpty() }

fun Second.toMillis(): Long = TimeUnit.SECONDS.toMillis(value)

/** Whole minutes, truncated: 119 seconds give 1. */
fun Second.toMinute(): Long = TimeUnit.SECONDS.toMinutes(value)

/** Whole seconds, truncated: 1999 ms give 1 second. */
fun Millisecond.toSecond(): Second = Second(TimeUnit.MILLISECONDS.toSeconds(value))

/** Share of [total] reached, in whole percent; 0 when either side is missing or the total is not positive. */
fun Second?.percentOf(total: Second?): Int {
    if (this == null || total == null || total.value <= 0) return 0
    return (value * 100 / total.value).toInt()
}

/** Position in ms at [percent] of [duration] ms; null for an unknown (negative) duration. */
fun toPercent(duration: Long, percent: Int): Long? =
    if (duration < 0) null else duration * percent / 100

fun Int?.orZero(): Int = this ?: 0

/** Runs [block] only when both values are non-null; else null. */
inline fun <A, B, R> A?.let2(other: B?, block: (A, B) -> R): R? =
    if (this != null && other != null) block(this, other) else null

@JvmName("let2Of")
inline fun <A, B, R> let2(first: A?, second: B?, block: (A, B) -> R): R? = first.let2(second, block)
