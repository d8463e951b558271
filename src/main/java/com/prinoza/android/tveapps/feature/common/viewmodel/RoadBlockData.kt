/*
 * Carries the optional texts and image reference for a road-block screen and makes them
 * Parcelable. Any field may be null, and a null survives the parcel round trip.
 */
package com.prinoza.android.tveapps.feature.common.viewmodel

import android.os.Parcel
import android.os.Parcelable

/**
 * The "" defaults apply only when Kotlin code leaves out an argument. The Parcel constructor
 * passes every value it reads, null included.
 */
data class RoadBlockData(
    val descriptionText: String? = "",
    val headerText: String? = "",
    val image: String? = "",
    val imageCaptionText: String? = "",
    val priceText1: String? = "",
    val priceText2: String? = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * The write order must match the Parcel constructor's read order, or values land in the wrong
     * properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(descriptionText)
        parcel.writeString(headerText)
        parcel.writeString(image)
        parcel.writeString(imageCaptionText)
        parcel.writeString(priceText1)
        parcel.writeString(priceText2)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoadBlockData> {
        override fun createFromParcel(parcel: Parcel): RoadBlockData {
            return RoadBlockData(parcel)
        }

        override fun newArray(size: Int): Array<RoadBlockData?> {
            return arrayOfNulls(size)
        }
    }

}
