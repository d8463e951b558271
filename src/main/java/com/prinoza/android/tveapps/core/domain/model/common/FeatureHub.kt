/*
 * Parcelable display model for a feature hub that can be carried through Android Bundles.
 */
package com.prinoza.android.tveapps.core.domain.model.common

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * No parameter has a default, so all must be passed; only title, cta and metaInfo are non-null.
 */
@Parcelize
data class FeatureHub(
    val title: String,
    val sponsorLogoUrl: String?,
    val hubLogoUrl: String?,
    val mainImageUrl: String?,
    val mobileMainImageUrl: String?,
    val description: String?,
    val contentStatusText: String?,
    val customText: String?,
    val cta: String,
    val metaInfo: MetaInfo
) : Parcelable
