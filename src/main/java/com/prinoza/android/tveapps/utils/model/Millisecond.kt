/*
 * Wraps a Long count of milliseconds in an inline value class, so durations carry their unit while
 * storing one raw Long. Operators build new values from plain Long arithmetic, ordering compares
 * the raw counts, and parceling writes and reads that single Long.
 */
package com.prinoza.android.tveapps.utils.model

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import kotlin.jvm.JvmInline

@JvmInline
value class Millisecond(
    val value: Long
): Parcelable, Comparable<Millisecond> {
    companion object {
        val Zero = Millisecond(0)
        /**
         * Both Zero and zero would compile to a getZero getter, so the JVM name zeroValue keeps
         * them apart.
         */
        @get:JvmName("zeroValue")
        val zero get() = Zero
        val MAX_VALUE = Millisecond(Long.MAX_VALUE)
        val MIN_VALUE = Millisecond(Long.MIN_VALUE)

        @JvmField
        val CREATOR = object: Parcelable.Creator<Millisecond> {
            override fun createFromParcel(parcel: Parcel) = Millisecond(parcel.readLong())

            override fun newArray(size: Int) = arrayOfNulls<Millisecond>(size)

        }
    }

    /**
     * Long arithmetic wraps on overflow, so MAX_VALUE + Millisecond(1) gives MIN_VALUE, and the
     * div overloads throw ArithmeticException on a zero divisor.
     */
    operator fun plus(other: Millisecond) = Millisecond(value + other.value)
    operator fun minus(other: Millisecond) = Millisecond(value - other.value)
    operator fun unaryMinus() = Millisecond(-value)
    operator fun div(other: Long) = Millisecond(value / other)
    operator fun div(other: Int) = Millisecond(value / other)
    operator fun div(other: Millisecond) = Millisecond(value / other.value)
    operator fun times(other: Long) = Millisecond(value * other)
    operator fun times(other: Int) = Millisecond(value * other)
    operator fun inc() = Millisecond(value + 1)
    operator fun dec() = Millisecond(value - 1)
    override fun compareTo(other: Millisecond) = value.compareTo(other.value)
    override fun toString(): String = value.toString()
    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(value)
    }
}
