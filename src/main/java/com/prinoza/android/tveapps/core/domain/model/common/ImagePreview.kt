package com.prinoza.android.tveapps.core.domain.model.common

import android.os.Parcelable

import com.prinoza.android.tveapps.utils.extentions.takeIfNotEmpty

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImagePreview(
    val preview2X3: String,
    val preview16X9: String,
    val boxArt: String
) : Parcelable {

    // Box art is preferred; falls back to the 2x3 preview when it is empty
    @IgnoredOnParcel
    val poster: String = boxArt.takeIfNotEmpty() ?: preview2X3

    companion object {
        /**
         * Every URL is blank, so poster falls back to preview2X3 and is blank as well.
         */
        val Empty = ImagePreview("", "", "")
    }
}
