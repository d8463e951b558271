/*
 * Holds the analytics context of a shown item: where it was shown, its row and item positions,
 * episode and season numbers, duration, tile details, source kind, titles and sponsorship. It
 * implements Parcelable so that Android components can pass it between each other. writeToParcel
 * and CREATOR.createFromParcel must handle the fields in the same order with the same encoding. A
 * field added to one must be added at the same position in the other, or every later read will be
 * shifted.
 */
package com.prinoza.android.tveapps.core.domain.model.common

import android.os.Parcel
import android.os.Parcelable

/**
 * Only the first three properties have no default, so callers must pass them even when they are
 * null. Data-class equality and copy cover all sixteen properties.
 */
data class AnalyticInfo(
    val sourceScreenLocation: String?,
    val parentIndex: Int?,
    val itemIndex: Int?,
    val episodeNumber: String? = null,
    val seasonNumber: String? = null,
    val videoDurationMs: Long? = null,
    val tileValue: String? = null,
    val myListPresent: Boolean = false,
    val continueWatchingPresent: Boolean = false,
    val sourceScreenType: String? = null,
    val tileType: String? = null,
    val sourceType: AnalyticsSourceType? = null,
    val targetTitle: String? = null,
    val sourceTitle: String? = null,
    val isSponsored: Boolean? = null,
    val sponsorName: String? = null
) : Parcelable {
    /**
     * No file descriptors are written, so this returns 0.
     */
    override fun describeContents(): Int = 0

    // Nullable values are written as a 0/1 presence flag followed by the value itself
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // String fields need no presence flag, because Parcel.writeString accepts null and
        // readString gives it back.
        parcel.writeString(sourceScreenLocation)
        if (parentIndex == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(parentIndex)
        }
        if (itemIndex == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(itemIndex)
        }
        parcel.writeString(episodeNumber)
        parcel.writeString(seasonNumber)
        if (videoDurationMs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(videoDurationMs)
        }
        parcel.writeString(tileValue)
        // These booleans are non-null, so each is written as a single 1 or 0 int with no flag.
        parcel.writeInt(if (myListPresent) 1 else 0)
        parcel.writeInt(if (continueWatchingPresent) 1 else 0)
        parcel.writeString(sourceScreenType)
        parcel.writeString(tileType)
        if (sourceType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // This stores the constant name, such as SEARCH, not its label "Search Results",
            // because the reader rebuilds the value with valueOf.
            parcel.writeString(sourceType.name)
        }
        parcel.writeString(targetTitle)
        parcel.writeString(sourceTitle)
        if (isSponsored == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A nullable Boolean takes two ints here: false writes 1 then 0, while null writes
            // only 0.
            parcel.writeInt(if (isSponsored) 1 else 0)
        }
        parcel.writeString(sponsorName)
    }

    companion object {
        /**
         * Leaves every property null except the two booleans, which default to false.
         */
        val EMPTY = AnalyticInfo(null, null, null)

        @JvmField
        val CREATOR = object : Parcelable.Creator<AnalyticInfo> {
            override fun createFromParcel(parcel: Parcel): AnalyticInfo {
                // Each nullable read takes the flag first and reads the value only when the flag
                // is nonzero. An unknown sourceType name makes valueOf throw.
                return AnalyticInfo(
                    sourceScreenLocation = parcel.readString(),
                    parentIndex = if (parcel.readInt() == 0) null else parcel.readInt(),
                    itemIndex = if (parcel.readInt() == 0) null else parcel.readInt(),
                    episodeNumber = parcel.readString(),
                    seasonNumber = parcel.readString(),
                    videoDurationMs = if (parcel.readInt() == 0) null else parcel.readLong(),
                    tileValue = parcel.readString(),
                    myListPresent = parcel.readInt() != 0,
                    continueWatchingPresent = parcel.readInt() != 0,
                    sourceScreenType = parcel.readString(),
                    tileType = parcel.readString(),
                    sourceType = if (parcel.readInt() == 0) null else AnalyticsSourceType.valueOf(parcel.readString()!!),
                    targetTitle = parcel.readString(),
                    sourceTitle = parcel.readString(),
                    isSponsored = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    sponsorName = parcel.readString()
                )
            }

            // Used when an array of these is unparceled.
            override fun newArray(size: Int): Array<AnalyticInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
