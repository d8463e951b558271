package com.prinoza.android.tveapps.core.domain.model.program

import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.streamingribbon.StreamingRibbon

/**
 * A movie or a special as its detail screen shows it.
 */
data class Program(
    val id: String,
    val title: String,
    val description: String,
    val shortDescription: String,
    val info: String,
    val genres: String,
    val expireDays: Int,
    val backgroundUrl: String,
    val posterUrl: String,
    val callWatchMsg: String,
    val logoUrl: String,
    val progress: PercentProgress,
    val isBehindWall: Boolean,
    val contentDescription: String,
    val ratingLogo: String,
    val mrssModuleIndex: String,
    val metaInfo: MetaInfo,
    val collections: List<ListItem.StandardSection>,
    val subscriptionLocation: String? = null,
    val streamingRibbon: List<StreamingRibbon>? = null,
)
