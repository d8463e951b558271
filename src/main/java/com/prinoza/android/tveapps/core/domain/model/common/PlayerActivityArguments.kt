/*
 * Carries a video id and the display details used to start playback, flattened into a Parcel so it
 * can pass between Android components. writeToParcel writes the fields in declaration order, and
 * Creator.createFromParcel reads them back in that same order, so the two lists must change
 * together. The Android runtime looks up the companion's CREATOR field to rebuild instances.
 */
package com.prinoza.android.tveapps.core.domain.model.common

import android.os.Parcel
import android.os.Parcelable

/**
 * Only videoId is required; every other field defaults to false or an empty string, so callers can
 * pass just the id.
 */
data class PlayerActivityArguments(
    val videoId: String,
    val startFromBeginning: Boolean = false,
    val disableUpNext: Boolean = false,
    val title: String = "",
    val showName: String = "",
    val episode: String = "",
    val info: String = "",
    val genres: String = "",
    val viewedFrom: String = "",
    val playListName: String = "",
    val logo: String = "",
    val isPlaylistWideLogo: Boolean = false,
    val slug: String = "",
    val sponsorName: String = ""
) : Parcelable {

    /**
     * Each boolean goes out as an int, 1 for true and 0 for false. Every String field is non-null,
     * so each writeString call puts a real value into the stream.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoId)
        parcel.writeInt(if (startFromBeginning) 1 else 0)
        parcel.writeInt(if (disableUpNext) 1 else 0)
        parcel.writeString(title)
        parcel.writeString(showName)
        parcel.writeString(episode)
        parcel.writeString(info)
        parcel.writeString(genres)
        parcel.writeString(viewedFrom)
        parcel.writeString(playListName)
        parcel.writeString(logo)
        parcel.writeInt(if (isPlaylistWideLogo) 1 else 0)
        parcel.writeString(slug)
        parcel.writeString(sponsorName)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PlayerActivityArguments> {
        override fun createFromParcel(parcel: Parcel): PlayerActivityArguments {
            // Positional arguments follow the write order exactly: one string, two ints, eight
            // strings, one int and two strings. Any nonzero int reads as true. The !! assertions
            // rely on writeToParcel never writing a null string.
            return PlayerActivityArguments(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PlayerActivityArguments?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
