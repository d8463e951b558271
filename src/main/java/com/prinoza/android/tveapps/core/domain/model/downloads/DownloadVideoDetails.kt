/*
 * Holds the metadata for one downloaded video and converts it to and from an Android Parcel by
 * hand. writeToParcel writes every field in a fixed order, and createFromParcel reads them back by
 * position in exactly that order, so the two methods must change together. If a field is added,
 * removed or reordered in only one of them, every later read shifts out of step. Nullable numbers,
 * the chapter list and the type each carry a leading 1/0 presence marker. Nested
 * DownloadPercentProgress and DownloadChapter values write their fields inline into the same
 * parcel, and enums travel as their constant names.
 */
package com.prinoza.android.tveapps.core.domain.model.downloads

import android.os.Parcel
import android.os.Parcelable

/**
 * createFromParcel passes positional arguments to this constructor, so the parameter order here
 * must match the read order there. Note that several nullable ints default to 0 rather than null,
 * so a default instance writes marker 1 followed by value 0 for them.
 */
data class DownloadVideoDetails(
    val id: String = "",
    val programId: String = "",
    val title: String = "",
    val logo: String = "",
    val seasonAndEpisode: String = "",
    val showName: String = "",
    val episodeName: String = "",
    val duration: Long = 0,
    val progressPosition: Long = 0,
    val percentageProgress: DownloadPercentProgress = DownloadPercentProgress(0),
    val isLongForm: Boolean = false,
    val isBehindWall: Boolean = false,
    val restrictionId: Int? = 0,
    val rating: String = "",
    val genres: String = "",
    val genresList: List<String> = emptyList(),
    val info: String = "",
    val description: String = "",
    val airDate: Long = 0,
    val amazonA9Genres: List<String> = emptyList(),
    val network: String = "",
    val endCreditsStartTime: Long = 0,
    val placeholderImageUrl: String = "",
    val previewImageUrl: String = "",
    val publicUrl: String? = "",
    val videoContentType: DownloadVideoContentType = DownloadVideoContentType.VOD,
    val episodeNumber: Int? = 0,
    val seasonNumber: Int? = 0,
    val chapters: List<DownloadChapter>? = null,
    val type: DownloadVideoType? = null,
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
    val seriesId: String? = null,
): Parcelable {

    // Each write below has a matching read at the same position in createFromParcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(programId)
        parcel.writeString(title)
        parcel.writeString(logo)
        parcel.writeString(seasonAndEpisode)
        parcel.writeString(showName)
        parcel.writeString(episodeName)
        parcel.writeLong(duration)
        parcel.writeLong(progressPosition)
        // The nested progress object writes its own fields at this point in the stream, so its
        // createFromParcel call must sit at the same position when reading.
        percentageProgress.writeToParcel(parcel, flags)
        // Booleans are stored as ints, 1 for true and 0 for false; the reader treats any nonzero
        // int as true.
        parcel.writeInt(if (isLongForm) 1 else 0)
        parcel.writeInt(if (isBehindWall) 1 else 0)
        // The presence marker lets null round-trip. For example, restrictionId 5 writes 1 then 5,
        // and null writes only 0. In the null case the reader's takeIf fails, so it consumes no
        // value.
        if (restrictionId != null) {
            parcel.writeInt(1)
            parcel.writeInt(restrictionId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(rating)
        parcel.writeString(genres)
        // The reader rebuilds this with createStringArrayList()!!. This field is non-nullable, so
        // a list is always written and the result comes back as an ArrayList.
        parcel.writeStringList(genresList)
        parcel.writeString(info)
        parcel.writeString(description)
        parcel.writeLong(airDate)
        parcel.writeStringList(amazonA9Genres)
        parcel.writeString(network)
        parcel.writeLong(endCreditsStartTime)
        parcel.writeString(placeholderImageUrl)
        parcel.writeString(previewImageUrl)
        // publicUrl is nullable, and writeString accepts null. The reader therefore takes
        // readString() without !!, as it does for the other nullable strings.
        parcel.writeString(publicUrl)
        // The enum is stored by name. When reading, valueOf throws IllegalArgumentException if the
        // name no longer matches a DownloadVideoContentType constant.
        parcel.writeString(videoContentType.name)
        if (episodeNumber != null) {
            parcel.writeInt(1)
            parcel.writeInt(episodeNumber)
        } else {
            parcel.writeInt(0)
        }
        if (seasonNumber != null) {
            parcel.writeInt(1)
            parcel.writeInt(seasonNumber)
        } else {
            parcel.writeInt(0)
        }
        // Chapters are written as a marker, then a count, then each chapter's fields. For example,
        // two chapters give 1, 2, chapter A, chapter B. An empty list gives 1, 0 and reads back as
        // an empty list, which stays distinct from null, written as a single 0.
        if (chapters != null) {
            parcel.writeInt(1)
            parcel.writeInt(chapters.size)
            for (chapter in chapters) {
                chapter.writeToParcel(parcel, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        // Only when type is present is its enum name written after the marker.
        if (type != null) {
            parcel.writeInt(1)
            parcel.writeString(type.name)
        } else {
            parcel.writeInt(0)
        }
        if (daysSincePremiere != null) {
            parcel.writeInt(1)
            parcel.writeInt(daysSincePremiere)
        } else {
            parcel.writeInt(0)
        }
        if (daysSinceAvailable != null) {
            parcel.writeInt(1)
            parcel.writeInt(daysSinceAvailable)
        } else {
            parcel.writeInt(0)
        }

        // The remaining values have no presence marker. Nullable strings rely on writeString's own
        // null handling, and booleans use the 1/0 int form.
        parcel.writeString(pplId)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(upNextStartDate)
        parcel.writeString(upNextEndDate)
        parcel.writeString(upNextShowName)
        parcel.writeString(analyticsMediaTitle)
        parcel.writeString(analyticsVideoCategory)
        parcel.writeInt(if (isFastFollow) 1 else 0)
        parcel.writeString(supplierName)
        parcel.writeString(playListName)
        parcel.writeInt(if (isPlayListMyList) 1 else 0)
        parcel.writeInt(if (supportAudioDescription) 1 else 0)
        // seriesId is the last value written, and createFromParcel stops reading right after it.
        parcel.writeString(seriesId)
    }

    // Returning 0 reports that the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int = 0

    // Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up to
    // rebuild DownloadVideoDetails from a parcel.
    companion object CREATOR : Parcelable.Creator<DownloadVideoDetails> {
        /**
         * Kotlin evaluates the arguments left to right, so each read consumes the next value in
         * write order. Every readString()!! and createStringArrayList()!! throws
         * NullPointerException if the stream yields null at that spot.
         */
        override fun createFromParcel(parcel: Parcel): DownloadVideoDetails = with(parcel) {
            DownloadVideoDetails(
                readString()!!,                                        // id: String = ""
                readString()!!,                                        // programId: String = ""
                readString()!!,                                        // title: String = ""
                readString()!!,                                        // logo: String = ""
                readString()!!,                                        // seasonAndEpisode: String = ""
                readString()!!,                                        // showName: String = ""
                readString()!!,                                        // episodeName: String = ""
                readLong(),                                            // duration: Long = 0
                readLong(),                                            // progressPosition: Long = 0
                DownloadPercentProgress.createFromParcel(parcel),      // percentageProgress: DownloadPercentProgress = DownloadPercentProgress(0)
                readInt() != 0,                                        // isLongForm: Boolean = false
                readInt() != 0,                                        // isBehindWall: Boolean = false
                readInt().takeIf { it != 0 }?.let { readInt() },       // restrictionId: Int? = 0
                readString()!!,                                        // rating: String = ""
                readString()!!,                                        // genres: String = ""
                createStringArrayList()!!,                             // genresList: List<String> = emptyList()
                readString()!!,                                        // info: String = ""
                readString()!!,                                        // description: String = ""
                readLong(),                                            // airDate: Long = 0
                createStringArrayList()!!,                             // amazonA9Genres: List<String> = emptyList()
                readString()!!,                                        // network: String = ""
                readLong(),                                            // endCreditsStartTime: Long = 0
                readString()!!,                                        // placeholderImageUrl: String = ""
                readString()!!,                                        // previewImageUrl: String = ""
                readString(),                                          // publicUrl: String? = ""
                DownloadVideoContentType.valueOf(readString()!!),      // videoContentType: DownloadVideoContentType = DownloadVideoContentType.VOD
                readInt().takeIf { it != 0 }?.let { readInt() },       // episodeNumber: Int? = 0
                readInt().takeIf { it != 0 }?.let { readInt() },       // seasonNumber: Int? = 0
                if (readInt() == 0) {                                  // chapters: List<DownloadChapter>? = null
                    // A 0 marker means no count or chapter data follows.
                    null
                } else {
                    // The count sets the ArrayList's initial capacity, and the loop then reads
                    // exactly that many inline chapters.
                    val count = readInt()
                    ArrayList<DownloadChapter>(count).apply {
                        repeat(count) { add(DownloadChapter.createFromParcel(parcel)) }
                    }
                },
                readInt().takeIf { it != 0 }?.let { DownloadVideoType.valueOf(readString()!!) }, // type: DownloadVideoType? = null
                readInt().takeIf { it != 0 }?.let { readInt() },       // daysSincePremiere: Int? = 0
                readInt().takeIf { it != 0 }?.let { readInt() },       // daysSinceAvailable: Int? = 0
                readString(),                                          // pplId: String? = null
                readString()!!,                                        // startDate: String = ""
                readString()!!,                                        // endDate: String = ""
                readString()!!,                                        // upNextStartDate: String = ""
                readString()!!,                                        // upNextEndDate: String = ""
                readString()!!,                                        // upNextShowName: String = ""
                readString()!!,                                        // analyticsMediaTitle: String = ""
                readString()!!,                                        // analyticsVideoCategory: String = ""
                readInt() != 0,                                        // isFastFollow: Boolean = false
                readString(),                                          // supplierName: String? = null
                readString(),                                          // playListName: String? = null
                readInt() != 0,                                        // isPlayListMyList: Boolean = false
                readInt() != 0,                                        // supportAudioDescription: Boolean = false
                readString(),                                          // seriesId: String? = null
            )
        }

        /**
         * The array is created with every slot null and sized as requested, for the framework to
         * fill when reading arrays of these objects.
         */
        override fun newArray(size: Int): Array<DownloadVideoDetails?> = Array(size) { null }
    }
}
