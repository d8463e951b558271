/*
 * Represents a Long count of seconds as an inline value class, and it is the unit the helpers in
 * SecondKt convert into and operate on. Arithmetic follows Kotlin Long rules, compareTo orders by
 * the raw count, and the Parcelable methods move exactly one Long.
 */
package com.prinoza.android.tveapps.utils.model

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import kotlin.jvm.JvmInline

@JvmInline
value class Second(
    val value: Long
): Parcelable, Comparable<Second> {
    companion object {
        val Zero = Second(0)
        @get:JvmName("zeroValue")
        val zero get() = Zero
        val MAX_VALUE = Second(Long.MAX_VALUE)
        val MIN_VALUE = Second(Long.MIN_VALUE)

        @JvmField
        val CREATOR = object: Parcelable.Creator<Second> {
            override fun createFromParcel(parcel: Parcel) = Second(parcel.readLong())

            override fun newArray(size: Int) = arrayOfNulls<Second>(size)

        }
    }

    operator fun plus(other: Second) = Second(value + other.value)
    operator fun minus(other: Second) = Second(value - other.value)
    operator fun unaryMinus() = Second(-value)
    operator fun div(other: Long) = Second(value / other)
    operator fun div(other: Int) = Second(value / other)
    /**
     * Dividing two Seconds truncates toward zero and keeps the Second type, so Second(7) /
     * Second(2) is Second(3) and Second(-7) / Second(2) is Second(-3).
     */
    operator fun div(other: Second) = Second(value / other.value)
    operator fun times(other: Long) = Second(value * other)
    operator fun times(other: Int) = Second(value * other)
    operator fun times(other: Second) = Second(value * other.value)
    operator fun inc() = Second(value + 1L)
    operator fun dec() = Second(value - 1L)
    override fun compareTo(other: Second) = value.compareTo(other.value)
    override fun toString(): String = value.toString()
    /**
     * Zero flags that the parcel carries no file descriptors, only the Long value.
     */
    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(value)
    }
}
