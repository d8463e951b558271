/*
 * Wraps each card kind's data in one parcelable sealed type, so a swimlane row can hold mixed
 * kinds, be saved in a Parcel, and be branched on with an exhaustive when.
 */
package com.prinoza.android.tveapps.feature.common.model

import android.os.Parcelable
import com.prinoza.android.tveapps.component.card.BoxArtCard
import com.prinoza.android.tveapps.component.card.ContinueWatchingCard
import com.prinoza.android.tveapps.component.card.SeeAllCard
import com.prinoza.android.tveapps.component.card.StandardCard
import kotlinx.parcelize.Parcelize

/** One card of a swimlane row, by kind. */
sealed class Card : Parcelable {
    /**
     * Parcelize writes each case's single data property, so every card Data type here must be a
     * type Parcelize can write.
     */
    @Parcelize
    data class Standard(val data: StandardCard.Data) : Card()

    @Parcelize
    data class BoxArt(val data: BoxArtCard.Data) : Card()

    @Parcelize
    data class ContinueWatching(val data: ContinueWatchingCard.Data) : Card()

    @Parcelize
    data class SeeMore(val data: SeeAllCard.Data) : Card()
}
