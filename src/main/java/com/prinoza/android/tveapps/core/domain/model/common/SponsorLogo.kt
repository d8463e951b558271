/*
 * Holds nullable img and text values along with the required isPlaylistWide flag, and writes all
 * three to a Parcel in declaration order.
 */
package com.prinoza.android.tveapps.core.domain.model.common

import android.os.Parcel
import android.os.Parcelable

data class SponsorLogo(
    val img: String? = null,
    val text: String? = null,
    val isPlaylistWide: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(img)
        parcel.writeString(text)
        parcel.writeInt(if (isPlaylistWide) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SponsorLogo> {
        override fun createFromParcel(parcel: Parcel): SponsorLogo {
            // Fields are read in write order. readString may return null here because img and text
            // can be written as null, and any nonzero int decodes as true.
            return SponsorLogo(parcel.readString(), parcel.readString(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<SponsorLogo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

}
