/*
 * Holds the metadata the player needs for one video and copies it across Android process or
 * component boundaries as a hand-written Parcelable. writeToParcel writes every field in a fixed
 * order, and the private Parcel constructor reads them back in exactly that order. The companion
 * CREATOR routes Android's unparceling to that constructor. Any field added, removed or reordered
 * must change both methods the same way, or every later field will be read from the wrong bytes.
 */
package com.prinoza.android.tveapps.core.domain.model.player

import android.os.Parcel
import android.os.Parcelable

import com.prinoza.android.tveapps.core.domain.mapper.DEFAULT_END_CREDITS_DURATION
import com.prinoza.android.tveapps.core.domain.mapper.DEFAULT_START_CREDITS_DURATION
import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.utils.model.Second

import graphql.core.model.VideoType

/**
 * Every property has a default, so callers can build partial instances. Strings default to empty,
 * times to Second.zero, and the credit durations to the mapper's default constants.
 * isClosedCaption defaults to true, and the nullable Int fields default to 0 rather than null.
 */
data class VideoDetails(
    val id: String = "",
    val programId: String = "",
    val title: String = "",
    val logo: String = "",
    val seasonAndEpisode: String = "",
    val showName: String = "",
    val episodeName: String = "",
    val duration: Second = Second.zero,
    val defaultStartCreditsDuration: Second = DEFAULT_START_CREDITS_DURATION,
    val defaultEndCreditsDuration: Second = DEFAULT_END_CREDITS_DURATION,
    val progressPosition: Second = Second.zero,
    val percentageProgress: PercentProgress = PercentProgress(0),
    val isLongForm: Boolean = false,
    val isBehindWall: Boolean = false,
    val restrictionId: Int? = 0,
    val rating: String = "",
    val genres: String = "",
    val genresList: List<String> = listOf(),
    val info: String = "",
    val description: String = "",
    val airDate: Long = 0,
    val amazonA9Genres: List<String> = listOf(),
    val network: String = "",
    val endCreditsStartTime: Second = Second.zero,
    val previewImageUrl: String = "",
    val publicUrl: String? = "",
    val videoContentType: VideoContentType = VideoContentType.VOD,
    val episodeNumber: Int? = 0,
    val seasonNumber: Int? = 0,
    val chapters: List<Chapter>? = null,
    val type: VideoType? = null,
    val daysSincePremiere: Int? = 0,
    val daysSinceAvailable: Int? = 0,
    val pplId: String? = null,
    val startDate: String = "",
    val endDate: String = "",
    val upNextStartDate: String = "",
    val upNextEndDate: String = "",
    val upNextShowName: String = "",
    val analyticsMediaTitle: String = "",
    val analyticsVideoCategory: String = "",
    val isFastFollow: Boolean = false,
    val supplierName: String? = null,
    val playListName: String? = null,
    val isPlayListMyList: Boolean = false,
    val supportAudioDescription: Boolean = false,
    val isClosedCaption: Boolean = true,
    val seriesId: String? = null,
    val sponsorName: String = ""
) : Parcelable {
    // Reads fields in the same sequence writeToParcel wrote them. The !! on non-null strings,
    // lists and Parcelables asserts that the writer never stored null there, so a mismatched
    // layout surfaces as a NullPointerException. The nullable String fields are read without !!.
    // Each nullable Int is read as a presence flag followed by the value only when the flag is
    // non-zero, so restrictionId = 5 travels as 1, 5 and null travels as a lone 0.
    private constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        programId = parcel.readString()!!,
        title = parcel.readString()!!,
        logo = parcel.readString()!!,
        seasonAndEpisode = parcel.readString()!!,
        showName = parcel.readString()!!,
        episodeName = parcel.readString()!!,
        duration = parcel.readParcelable<Second>(VideoDetails::class.java.classLoader)!!,
        defaultStartCreditsDuration = parcel.readParcelable<Second>(VideoDetails::class.java.classLoader)!!,
        defaultEndCreditsDuration = parcel.readParcelable<Second>(VideoDetails::class.java.classLoader)!!,
        progressPosition = parcel.readParcelable<Second>(VideoDetails::class.java.classLoader)!!,
        percentageProgress = PercentProgress.CREATOR.createFromParcel(parcel),
        isLongForm = parcel.readInt() != 0,
        isBehindWall = parcel.readInt() != 0,
        restrictionId = if (parcel.readInt() == 0) null else parcel.readInt(),
        rating = parcel.readString()!!,
        genres = parcel.readString()!!,
        genresList = parcel.createStringArrayList()!!,
        info = parcel.readString()!!,
        description = parcel.readString()!!,
        airDate = parcel.readLong(),
        amazonA9Genres = parcel.createStringArrayList()!!,
        network = parcel.readString()!!,
        endCreditsStartTime = parcel.readParcelable<Second>(VideoDetails::class.java.classLoader)!!,
        previewImageUrl = parcel.readString()!!,
        publicUrl = parcel.readString(),
        videoContentType = parcel.readParcelable<VideoContentType>(VideoDetails::class.java.classLoader)!!,
        episodeNumber = if (parcel.readInt() == 0) null else parcel.readInt(),
        seasonNumber = if (parcel.readInt() == 0) null else parcel.readInt(),
        chapters = if (parcel.readInt() == 0) null else mutableListOf<Chapter>().apply {
            // The element count is read before any chapter, and that many Chapter objects are then
            // read in order. A written empty list (1, 0) therefore comes back as an empty list,
            // not null.
            repeat(parcel.readInt()) {
                add(Chapter.CREATOR.createFromParcel(parcel))
            }
        },
        type = if (parcel.readInt() == 0) null else VideoType.valueOf(parcel.readString()!!),
        daysSincePremiere = if (parcel.readInt() == 0) null else parcel.readInt(),
        daysSinceAvailable = if (parcel.readInt() == 0) null else parcel.readInt(),
        pplId = parcel.readString(),
        startDate = parcel.readString()!!,
        endDate = parcel.readString()!!,
        upNextStartDate = parcel.readString()!!,
        upNextEndDate = parcel.readString()!!,
        upNextShowName = parcel.readString()!!,
        analyticsMediaTitle = parcel.readString()!!,
        analyticsVideoCategory = parcel.readString()!!,
        isFastFollow = parcel.readInt() != 0,
        supplierName = parcel.readString(),
        playListName = parcel.readString(),
        isPlayListMyList = parcel.readInt() != 0,
        supportAudioDescription = parcel.readInt() != 0,
        isClosedCaption = parcel.readInt() != 0,
        seriesId = parcel.readString(),
        sponsorName = parcel.readString()!!
    )

    // Each write here pairs with the read at the same position in the private constructor.
    // Booleans go out as 1 or 0 and are read back as "not zero".
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(programId)
        parcel.writeString(title)
        parcel.writeString(logo)
        parcel.writeString(seasonAndEpisode)
        parcel.writeString(showName)
        parcel.writeString(episodeName)
        parcel.writeParcelable(duration, flags)
        parcel.writeParcelable(defaultStartCreditsDuration, flags)
        parcel.writeParcelable(defaultEndCreditsDuration, flags)
        parcel.writeParcelable(progressPosition, flags)
        // percentageProgress is written inline without a class header, unlike the writeParcelable
        // calls. That is why the constructor reads it through PercentProgress.CREATOR directly
        // rather than through readParcelable.
        percentageProgress.writeToParcel(parcel, flags)
        parcel.writeInt(if (isLongForm) 1 else 0)
        parcel.writeInt(if (isBehindWall) 1 else 0)
        // Presence flag first, so the reader can tell null apart from a real value. A
        // restrictionId of 0 is written as 1, 0 and still reads back as 0.
        if (restrictionId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(restrictionId)
        }
        parcel.writeString(rating)
        parcel.writeString(genres)
        parcel.writeStringList(genresList)
        parcel.writeString(info)
        parcel.writeString(description)
        parcel.writeLong(airDate)
        parcel.writeStringList(amazonA9Genres)
        parcel.writeString(network)
        parcel.writeParcelable(endCreditsStartTime, flags)
        parcel.writeString(previewImageUrl)
        parcel.writeString(publicUrl)
        parcel.writeParcelable(videoContentType, flags)
        if (episodeNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(episodeNumber)
        }
        if (seasonNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(seasonNumber)
        }
        // Layout is flag, then size, then each chapter's own fields. The count must come before
        // the elements so the reader knows how many Chapter records to consume.
        if (this.chapters == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.chapters.size)
            this.chapters.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // The enum is stored by its constant name and restored with valueOf. Renaming a VideoType
        // constant means a parcel written under the old name makes valueOf throw
        // IllegalArgumentException when it is read.
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(type.name)
        }

        // daysSincePremiere and daysSinceAvailable follow the same flag-then-value layout as the
        // other nullable Ints.
        if (daysSincePremiere == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(daysSincePremiere)
        }

        if (daysSinceAvailable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(daysSinceAvailable)
        }

        // These nullable strings (pplId, supplierName, playListName, seriesId) rely on writeString
        // accepting null. The constructor reads them back without !!.
        parcel.writeString(pplId)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(upNextStartDate)
        parcel.writeString(upNextEndDate)
        parcel.writeString(upNextShowName)
        parcel.writeString(analyticsMediaTitle)
        parcel.writeString(analyticsVideoCategory)
        // The trailing flags and strings must stay in this order. sponsorName is the last value
        // the constructor reads.
        parcel.writeInt(if (isFastFollow) 1 else 0)
        parcel.writeString(supplierName)
        parcel.writeString(playListName)
        parcel.writeInt(if (isPlayListMyList) 1 else 0)
        parcel.writeInt(if (supportAudioDescription) 1 else 0)
        parcel.writeInt(if (isClosedCaption) 1 else 0)
        parcel.writeString(seriesId)
        parcel.writeString(sponsorName)
    }

    // Returns 0 because no field carries a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Passes each Parcel to the private constructor, which is reachable here because this class is
    // nested inside VideoDetails.
    class Creator : Parcelable.Creator<VideoDetails> {
        override fun createFromParcel(parcel: Parcel): VideoDetails {
            return VideoDetails(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for Android to fill.
         */
        override fun newArray(size: Int): Array<VideoDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, which is where Android's Parcelable machinery
         * looks for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VideoDetails> = Creator()
    }
}
