/*
 * Holds descriptive metadata for one video item and makes it Parcelable so it can cross Android
 * component boundaries. writeToParcel and the secondary constructor are a matched pair: fields go
 * out and come back in declaration order, with each nullable enum or nested logo preceded by an
 * int presence flag and booleans stored as ints. CREATOR rebuilds instances through that
 * constructor, EMPTY is a ready-made placeholder, and uniqueId is derived lazily from two fields.
 */
package com.prinoza.android.tveapps.core.domain.model.common

import android.os.Parcel
import android.os.Parcelable
import com.prinoza.android.tveapps.utils.model.Millisecond

/**
 * Being a data class, equals, hashCode and copy cover only the constructor properties, so uniqueId
 * plays no part in them.
 */
data class MetaInfo(
    val videoId: String?,
    val title: String,
    val showName: String,
    val episode: String,
    val info: String,
    val genres: String,

    val contentType: ContentType?,
    val extraContentType: ContentType? = null,

    val assetId: String,
    val extraAssetId: String? = null,
    val genresList: List<String> = emptyList(),
    val topic: String? = null,
    val isBehindWall: Boolean,
    val playListName: String? = null,
    val episodeNumber: String? = null,
    val seasonNumber: String? = null,
    val videoDuration: Millisecond? = null,
    val slug: String? = null,
    val sponsoredLogo: SponsorLogo? = null,
    val isLongForm: Boolean,
    val featuredMvpdProviderId: String? = null,
    val seriesId: String? = null,
    val isComplete: Boolean = false,
    val extraTitle: String? = null,
    val category: String? = null,
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order exactly; adding or moving a field in only one of
     * them shifts every later read. The !! reads throw if a null string arrives where a non-null
     * property is expected, and valueOf throws IllegalArgumentException for an enum name that no
     * longer exists.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else ContentType.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else ContentType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString(),
        parcel.createStringArrayList()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(MetaInfo::class.java.classLoader),
        parcel.readString(),
        if (parcel.readInt() == 0) null else SponsorLogo.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
    )

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoId)
        parcel.writeString(title)
        parcel.writeString(showName)
        parcel.writeString(episode)
        parcel.writeString(info)
        parcel.writeString(genres)
        // 0 marks null; 1 is followed by the enum constant's name, which the constructor maps back
        // with valueOf.
        if (contentType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(contentType.name)
        }
        if (extraContentType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(extraContentType.name)
        }
        parcel.writeString(assetId)
        parcel.writeString(extraAssetId)
        parcel.writeStringList(genresList)
        parcel.writeString(topic)
        parcel.writeInt(if (isBehindWall) 1 else 0)
        parcel.writeString(playListName)
        parcel.writeString(episodeNumber)
        parcel.writeString(seasonNumber)
        // writeParcelable also records the class name, which is why the reading side supplies a
        // class loader.
        parcel.writeParcelable(videoDuration, flags)
        parcel.writeString(slug)
        // The logo is written inline without its class name, so the reader must call
        // SponsorLogo.CREATOR directly after seeing the 1 flag.
        if (sponsoredLogo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sponsoredLogo.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isLongForm) 1 else 0)
        parcel.writeString(featuredMvpdProviderId)
        parcel.writeString(seriesId)
        parcel.writeInt(if (isComplete) 1 else 0)
        parcel.writeString(extraTitle)
        parcel.writeString(category)
    }

    /**
     * Computed once on first access and not parcelled, so it is rebuilt after unparcelling. "v1"
     * and "a9" give "v1a9"; a null videoId becomes the text "null", giving "nulla9".
     */
    val uniqueId: String by lazy { videoId + assetId }

    companion object {
        /**
         * Positional arguments follow the constructor order; note isBehindWall is true here, and
         * category keeps its null default.
         */
        val EMPTY = MetaInfo(null, "", "", "", "", "", null, null, "", null, emptyList(), null, true, null, null, null, null, null, null, false, null, "", false, null)

        @JvmField
        val CREATOR: Parcelable.Creator<MetaInfo> = object : Parcelable.Creator<MetaInfo> {
            override fun createFromParcel(parcel: Parcel): MetaInfo {
                return MetaInfo(parcel)
            }

            // Platform arrays of this type start with every slot null.
            override fun newArray(size: Int): Array<MetaInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
