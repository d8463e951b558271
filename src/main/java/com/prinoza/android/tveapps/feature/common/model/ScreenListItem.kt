/*
 * Defines the items a screen's list is built from, each one writing and reading its own fields by
 * hand through Android's Parcel so a list can be saved and restored. Each CREATOR must read fields
 * in exactly the order its writeToParcel writes them, since a Parcel holds no field names. Many
 * variants just pass the parcel to a nested Data type's own writeToParcel and CREATOR, so their
 * layout is that type's layout. Swimlane writes a count and then each card, and Carousel hands its
 * list to ImmutableListDataParceler.
 */
package com.prinoza.android.tveapps.feature.common.model

import android.os.Parcel
import android.os.Parcelable

import com.prinoza.android.tveapps.component.banner.EventBannerView
import com.prinoza.android.tveapps.component.button.ribbon.RibbonButton
import com.prinoza.android.tveapps.component.card.BoxArtCard
import com.prinoza.android.tveapps.component.card.StandardCard
import com.prinoza.android.tveapps.component.card.priority.PriorityFeatureCard
import com.prinoza.android.tveapps.core.domain.model.common.PlaylistType
import com.prinoza.android.tveapps.feature.detail.AssetDetailComponent
import com.prinoza.android.tveapps.feature.movieindex.data.MoviesNetwork

import kotlinx.collections.immutable.ImmutableList
import kotlinx.parcelize.parcelableCreator

/**
 * Sealed, so a when over it can cover the variants declared here without an else branch. Extending
 * Parcelable makes every implementation provide writeToParcel, describeContents and a static
 * CREATOR.
 */
sealed interface ScreenListItem : Parcelable {
    data class Feature(val data: PriorityFeatureCard.Data) : ScreenListItem, Parcelable {
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Feature> =
                object : Parcelable.Creator<Feature> {
                    override fun createFromParcel(`in`: android.os.Parcel) : Feature? {
                        return Feature(
                            data = PriorityFeatureCard.Data.CREATOR.createFromParcel(`in`)
                        )
                    }
                    // Used when a Parcel reads an array of this type. The elements start as null
                    // and are filled in afterwards.
                    override fun newArray(size: Int) = arrayOfNulls<Feature?>(size)
                }
        }
        /**
         * Zero means the contents hold no special objects such as file descriptors. Every variant
         * that defines describeContents here returns the same value.
         */
        override fun describeContents() = 0
        override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
            data.writeToParcel(dest, flags)
        }
    }

    /**
     * Same wire layout as Feature, since both wrap a PriorityFeatureCard.Data and add nothing. The
     * two types differ only by class.
     */
    data class Hub(val data: PriorityFeatureCard.Data) : ScreenListItem, Parcelable {
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Hub> =
                object : Parcelable.Creator<Hub> {
                    override fun createFromParcel(dest: android.os.Parcel) : Hub? {
                        return Hub(
                            data = PriorityFeatureCard.Data.CREATOR.createFromParcel(dest)
                        )
                    }
                    override fun newArray(size: Int) = arrayOfNulls<Hub?>(size)
                }
        }
        override fun describeContents() = 0
        override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
            data.writeToParcel(dest, flags)
        }
    }

    data class AssetDetail(val data: AssetDetailComponent.Data) : ScreenListItem, Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AssetDetail> = object : Parcelable.Creator<AssetDetail> {
                override fun createFromParcel(source: android.os.Parcel): AssetDetail {
                    return AssetDetail(AssetDetailComponent.Data.CREATOR.createFromParcel(source))
                }

                override fun newArray(size: Int): Array<AssetDetail?> {
                    return arrayOfNulls(size)
                }
            }
        }
        override fun describeContents() = 0
        override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
            data.writeToParcel(dest, flags)
        }
    }

    data class LifetimeToggle(val network: MoviesNetwork) : ScreenListItem, Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LifetimeToggle> = object : Parcelable.Creator<LifetimeToggle> {
                override fun createFromParcel(source: android.os.Parcel): LifetimeToggle {
                    // The enum travels by constant name. The !! throws if a null string is read.
                    // valueOf throws IllegalArgumentException if the string matches no
                    // MoviesNetwork constant.
                    return LifetimeToggle(MoviesNetwork.valueOf(source.readString()!!))
                }

                override fun newArray(size: Int): Array<LifetimeToggle?> {
                    return arrayOfNulls(size)
                }
            }
        }
        override fun describeContents() = 0
        override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
            // network.name is never null, so the reader's !! holds for parcels written here.
            dest.writeString(network.name)
        }
    }

    data class Swimlane(
        val title: String,
        val subtitle: String? = null,
        val playlistType: PlaylistType,
        val sponsorImg: String? = null,
        val sponsorText: String? = null,
        val list: List<Card>
    ) : ScreenListItem, Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Swimlane> = object : Parcelable.Creator<Swimlane> {
                override fun createFromParcel(parcel: Parcel): Swimlane {
                    return Swimlane(
                        title = parcel.readString()!!,
                        subtitle = parcel.readString(),
                        playlistType = parcel.readParcelable(Swimlane::class.java.classLoader)!!,
                        sponsorImg = parcel.readString(),
                        sponsorText = parcel.readString(),
                        // items are taken as read, without a null check
                        list = mutableListOf<Card?>().apply {
                            val size = parcel.readInt()
                            for (i in 0..<size) {
                                // readParcelable uses the class name that writeParcelable stored
                                // to find each card's creator. Cards of different Card
                                // implementations can therefore sit in one list.
                                add(parcel.readParcelable(Swimlane::class.java.classLoader))
                            }
                        } as List<Card>
                    )
                }

                override fun newArray(size: Int): Array<Swimlane?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(subtitle)
            dest.writeParcelable(playlistType, flags)
            dest.writeString(sponsorImg)
            dest.writeString(sponsorText)
            dest.writeInt(list.size)
            // Writes the cards in list order, matching the read loop. The list that map builds is
            // thrown away, and only the writes matter.
            list.map {
                dest.writeParcelable(it, flags)
            }
        }
    }

    /**
     * relatedToListPosition is a plain Int in the parcel. No range is checked on write or read.
     */
    data class Title(val title: String, val relatedToListPosition: Int) : ScreenListItem, Parcelable {
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Title> =
                object : Parcelable.Creator<Title> {
                    override fun createFromParcel(dest: android.os.Parcel) : Title {
                        return Title(
                            title = dest.readString()!!,
                            relatedToListPosition = dest.readInt()
                        )
                    }
                    override fun newArray(size: Int) = arrayOfNulls<Title?>(size)
                }
        }
        override fun describeContents() = 0
        override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeInt(relatedToListPosition)
        }
    }

    /**
     * The whole layout is owned by ImmutableListDataParceler. Its create and write must agree for
     * a Carousel to round-trip.
     */
    data class Carousel(val list: ImmutableList<PriorityFeatureCard.Data>) : ScreenListItem, Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Carousel> = object : Parcelable.Creator<Carousel> {
              // Builds the Carousel from the ImmutableList that the parceler reads back.
              override fun createFromParcel(source: Parcel) = Carousel(
                ImmutableListDataParceler.create(source)
              )
              override fun newArray(size: Int) = arrayOfNulls<Carousel?>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            ImmutableListDataParceler.write(list, dest, flags)
        }
    }

    /**
     * The position is both stored here and passed to GridItem. The parcel holds the card's own
     * layout followed by one Int.
     */
    data class BoxArtGridItem(val card: BoxArtCard.Data, val position: Int) : GridItem(position), Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BoxArtGridItem> = object : Parcelable.Creator<BoxArtGridItem> {
                // The card creator must consume exactly what card.writeToParcel wrote, or the
                // position Int that follows would be read from the wrong offset.
                override fun createFromParcel(source: Parcel) = BoxArtGridItem(
                    card = BoxArtCard.Data.CREATOR.createFromParcel(source),
                    position = source.readInt()
                )
                override fun newArray(size: Int) = arrayOfNulls<BoxArtGridItem?>(size)
            }
        }

        /**
         * The card is written before the position, the same order the creator above reads them.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            card.writeToParcel(dest, flags)
            dest.writeInt(position)
        }
    }

    data class EventBanner(val data: EventBannerView.Data) : ScreenListItem, Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EventBanner> = object : Parcelable.Creator<EventBanner> {
                override fun createFromParcel(source: android.os.Parcel): EventBanner {
                    return EventBanner(EventBannerView.Data.CREATOR.createFromParcel(source))
                }

                override fun newArray(size: Int): Array<EventBanner?> {
                    return arrayOfNulls(size)
                }
            }
        }
        override fun describeContents() = 0

        override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
            data.writeToParcel(dest, flags)
        }
    }

    data class Sponsor(val sponsorImg: String, val sponsorText: String) : ScreenListItem, Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Sponsor> = object : Parcelable.Creator<Sponsor> {
                override fun createFromParcel(source: android.os.Parcel): Sponsor {
                    // Both strings are required. The !! throws if either reads as null, which the
                    // writer below never produces because both fields are non-null.
                    return Sponsor(source.readString()!!, source.readString()!!)
                }

                override fun newArray(size: Int): Array<Sponsor?> {
                    return arrayOfNulls(size)
                }
            }
        }
        override fun describeContents() = 0

        override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
            dest.writeString(sponsorImg)
            dest.writeString(sponsorText)
        }
    }

    /**
     * Same layout as BoxArtGridItem: the card's own data, then the position Int.
     */
    data class StandardGridItem(val card: StandardCard.Data, val position: Int) : GridItem(position), Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<StandardGridItem> = object : Parcelable.Creator<StandardGridItem> {
                // As with BoxArtGridItem, the card creator must consume exactly the card's bytes
                // before the position is read.
                override fun createFromParcel(source: Parcel) = StandardGridItem(
                    card = StandardCard.Data.CREATOR.createFromParcel(source),
                    position = source.readInt()
                )

                override fun newArray(size: Int) = arrayOfNulls<StandardGridItem?>(size)
            }
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            card.writeToParcel(dest, flags)
            dest.writeInt(position)
        }
    }

    data class StreamingRibbon(val data: RibbonButton.Data) : ScreenListItem, Parcelable {
        companion object {
            /**
             * The CREATOR's type is inferred from the object expression rather than declared.
             * parcelableCreator from kotlinx.parcelize looks up the CREATOR of RibbonButton.Data,
             * so the read matches that type's own writeToParcel.
             */
            @JvmField val CREATOR = object : Parcelable.Creator<StreamingRibbon> {
                override fun createFromParcel(source: Parcel) = StreamingRibbon(
                    data = parcelableCreator<RibbonButton.Data>().createFromParcel(source)
                )

                override fun newArray(size: Int) = arrayOfNulls<StreamingRibbon?>(size)
            }
        }

        override fun describeContents() = 0

        /**
         * The parcel holds only RibbonButton.Data's layout, mirrored by the creator above.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) { data.writeToParcel(dest, flags) }
    }
}
