/*
 * Converts numbers to Second, mapping null to zero, and lifts min, max, abs and coercion onto
 * Second by unwrapping the Long, applying the Kotlin operation and wrapping the result. JvmName
 * annotations keep the Java method names from clashing.
 */
@file:JvmName("SecondKt")

package com.prinoza.android.tveapps.utils.model

val Long?.second: Second get() = Second(this ?: 0)

/**
 * Fractions truncate toward zero, so 2.9f gives Second(2) and -2.9f gives Second(-2), while NaN
 * becomes Second(0).
 */
val Float?.second: Second get() = Second(this?.toLong() ?: 0)

val Int?.second: Second get() = Second(this?.toLong() ?: 0)

val Double?.second: Second get() = Second(this?.toLong() ?: 0)

operator fun Long.times(other: Second) = Second(this * other.value)

operator fun Int.times(other: Second) = Second(this * other.value)

operator fun Second.rem(mod: Int) = this.value % mod

fun min(a: Second, b: Second) = Second(kotlin.math.min(a.value, b.value))

fun max(a: Second, b: Second) = Second(kotlin.math.max(a.value, b.value))

fun abs(a: Second) = Second(kotlin.math.abs(a.value))

fun Second.coerceIn(minimumValue: Second, maximumValue: Second) = Second(value.coerceIn(minimumValue.value, maximumValue.value))

fun Second.coerceAtLeast(minimumValue: Second) = Second(value.coerceAtLeast(minimumValue.value))

fun Second.coerceAtMost(maximumValue: Second) = Second(value.coerceAtMost(maximumValue.value))

infix fun Second.until(to: Second): LongRange {
    // The end is exclusive, so Second(3) until Second(5) is 3..4, and this guard stops MIN_VALUE -
    // 1 from wrapping to MAX_VALUE.
    if (to.value <= Long.MIN_VALUE) return LongRange.EMPTY
    return LongRange(value, to.value - 1)
}

fun Second.toDouble() = this.value.toDouble()

fun Second.toFloat() = this.value.toFloat()

fun Second.toInt() = this.value.toInt()

/** Named as the accessor of [second]; the property itself compiles to getSecond. */
@JvmName("toSecondOf")
fun Long?.getSecond(): Second = second

@JvmName("toSecondOf")
fun Int?.getSecond(): Second = second

@JvmName("toSecondOf")
fun Double?.getSecond(): Second = second

val Long.millis: Millisecond get() = Millisecond(this)

/**
 * This is renamed on the JVM because the millis getter already compiles to getMillis.
 */
@JvmName("toMillisecondOf")
fun Long.getMillis(): Millisecond = millis
