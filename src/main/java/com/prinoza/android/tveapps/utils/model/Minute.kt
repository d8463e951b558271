/*
 * Holds a Long count of minutes as an inline value class with the same operator, ordering and
 * parceling shape as Millisecond, plus multiplication of two Minute values. No conversion to or
 * from other units happens here, and every arithmetic result is a fresh Minute built from the raw
 * Long.
 */
package com.prinoza.android.tveapps.utils.model

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import kotlin.jvm.JvmInline

@JvmInline
value class Minute(
    val value: Long
): Parcelable, Comparable<Minute> {
    companion object {
        val Zero = Minute(0)
        @get:JvmName("zeroValue")
        val zero get() = Zero
        val MAX_VALUE = Minute(Long.MAX_VALUE)
        val MIN_VALUE = Minute(Long.MIN_VALUE)

        @JvmField
        val CREATOR = object: Parcelable.Creator<Minute> {
            // Reads back the single Long that writeToParcel wrote, so a parceled Minute
            // round-trips unchanged.
            override fun createFromParcel(parcel: Parcel) = Minute(parcel.readLong())

            override fun newArray(size: Int) = arrayOfNulls<Minute>(size)

        }
    }

    operator fun plus(other: Minute) = Minute(value + other.value)
    operator fun minus(other: Minute) = Minute(value - other.value)
    /**
     * Negating MIN_VALUE wraps back to MIN_VALUE, since its positive counterpart does not fit in a
     * Long.
     */
    operator fun unaryMinus() = Minute(-value)
    operator fun div(other: Long) = Minute(value / other)
    operator fun div(other: Int) = Minute(value / other)
    operator fun div(other: Minute) = Minute(value / other.value)
    operator fun times(other: Long) = Minute(value * other)
    operator fun times(other: Int) = Minute(value * other)
    operator fun times(other: Minute) = Minute(value * other.value)
    operator fun inc() = Minute(value + 1)
    operator fun dec() = Minute(value - 1)
    override fun compareTo(other: Minute) = value.compareTo(other.value)
    override fun toString(): String = value.toString()
    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(value)
    }
}
