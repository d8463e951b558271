package com.prinoza.android.tveapps.core.domain.model.player

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class VideoContentType : Parcelable {
    VOD,
    LIVE,
    DOWNLOADS,
}
