package com.prinoza.android.tveapps.core.domain.model.downloads

import android.os.Parcel
import android.os.Parcelable

/**
 * The watch progress of a downloaded video in percent, as stored with the download.
 */
data class DownloadPercentProgress(val value: Int) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(value)
    }

    companion object CREATOR : Parcelable.Creator<DownloadPercentProgress> {
        override fun createFromParcel(parcel: Parcel) = DownloadPercentProgress(parcel.readInt())

        override fun newArray(size: Int): Array<DownloadPercentProgress?> = arrayOfNulls(size)
    }
}
