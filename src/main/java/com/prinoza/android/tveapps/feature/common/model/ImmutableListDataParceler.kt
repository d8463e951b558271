package com.prinoza.android.tveapps.feature.common.model

import android.os.Parcel
import com.prinoza.android.tveapps.component.card.priority.PriorityFeatureCard
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/** Writes a carousel's cards as a count followed by each card, and reads them back in order. */
object ImmutableListDataParceler {

    fun create(parcel: Parcel): ImmutableList<PriorityFeatureCard.Data> =
        List(parcel.readInt()) { PriorityFeatureCard.Data.CREATOR.createFromParcel(parcel) }.toImmutableList()

    fun write(list: ImmutableList<PriorityFeatureCard.Data>, parcel: Parcel, flags: Int) {
        parcel.writeInt(list.size)
        list.forEach { it.writeToParcel(parcel, flags) }
    }
}
