/*
 * Holds four optional roadblock texts, each null unless a caller supplies it.
 */
package com.prinoza.android.tveapps.core.domain.model.roadblock

data class RoadBlockData(
    val price: String? = null,
    val additionalOffer: String? = null,
    val headerText: String? = null,
    val descriptionText: String? = null
)
