/*
 * Parcels a downloaded video's chapter by hand. writeToParcel writes start, end and position, and
 * the companion CREATOR reads them back in that same order.
 */
package com.prinoza.android.tveapps.core.domain.model.downloads

import android.os.Parcel
import android.os.Parcelable

/**
 * One chapter of a downloaded video, start and end in seconds.
 */
data class DownloadChapter(
    val startTime: Long,
    val endTime: Long,
    val position: Int,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
        parcel.writeInt(position)
    }

    companion object CREATOR : Parcelable.Creator<DownloadChapter> {
        /**
         * Kotlin evaluates arguments left to right, so the reads match the write order; reordering
         * either side would swap the values.
         */
        override fun createFromParcel(parcel: Parcel) = DownloadChapter(parcel.readLong(), parcel.readLong(), parcel.readInt())

        override fun newArray(size: Int): Array<DownloadChapter?> = arrayOfNulls(size)
    }
}
