/*
 * Immutable, parcelable display model for one featured title that can be passed through Android
 * Bundles.
 */
package com.prinoza.android.tveapps.core.domain.model.common

import android.os.Parcelable

import com.prinoza.android.tveapps.core.domain.model.PercentProgress

import kotlinx.parcelize.Parcelize

/**
 * Only externalUrl and analyticInfo have defaults (null and AnalyticInfo.EMPTY); the nullable
 * contentDescription must still be passed explicitly.
 */
@Parcelize
data class Feature(
    val title: String,
    val cta: String,
    val logo: String,
    val programInfo: String,
    val genres: String,
    val description: String,
    val posterUrl: String,
    val progress: PercentProgress,
    val isBehindWall: Boolean,
    val metaInfo: MetaInfo,
    val contentDescription: String?,
    val externalUrl: String? = null,
    val analyticInfo: AnalyticInfo = AnalyticInfo.EMPTY,
) : Parcelable
