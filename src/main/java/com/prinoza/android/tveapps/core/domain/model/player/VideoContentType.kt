package com.prinoza.android.tveapps.core.domain.model.player

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class VideoContentType : Parcelable {
    VOD,
    LIVE,
    DOWNLOADS,
    ;

    /** The video id that stands for this kind of video, where no single video is meant (the live stream). */
    val type: String get() = name.lowercase()
}
