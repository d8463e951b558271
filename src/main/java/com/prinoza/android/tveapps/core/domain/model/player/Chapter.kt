/*
 * Holds one chapter's bounds as Second values and parcels them by hand. Each Second is unwrapped
 * to its long on write and wrapped again on read. The @JvmField CREATOR exposes the creator as the
 * static CREATOR field that Android's Parcelable lookup expects.
 */
package com.prinoza.android.tveapps.core.domain.model.player

import android.os.Parcel
import android.os.Parcelable
import com.prinoza.android.tveapps.utils.model.Second

/**
 * One chapter of a video: where it starts and ends, and its 1-based position.
 */
data class Chapter(
    val startTime: Second,
    val endTime: Second,
    val position: Int,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(startTime.value)
        parcel.writeLong(endTime.value)
        parcel.writeInt(position)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Chapter> = object : Parcelable.Creator<Chapter> {
            // Reads in write order (start, end, then position), since parcel values are
            // positional.
            override fun createFromParcel(parcel: Parcel): Chapter =
                Chapter(Second(parcel.readLong()), Second(parcel.readLong()), parcel.readInt())

            override fun newArray(size: Int): Array<Chapter?> = arrayOfNulls(size)
        }
    }
}
