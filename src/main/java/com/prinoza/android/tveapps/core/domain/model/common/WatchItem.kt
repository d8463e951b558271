package com.prinoza.android.tveapps.core.domain.model.common

import android.os.Parcelable
import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import kotlinx.parcelize.Parcelize

/**
 * One tile of a row or grid: three text slots (title, subtitle, details), its images, the watch
 * progress and the metadata that opening or playing it needs.
 */
@Parcelize
data class WatchItem(
    val slot1: String,
    val slot2: String,
    val slot3: String,
    val previewUrls: ImagePreview,
    val progress: PercentProgress = PercentProgress(),
    val metaInfo: MetaInfo,
    val contentDescription: String? = null,
) : Parcelable
