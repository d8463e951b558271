package com.prinoza.android.tveapps.core.domain.model.player

enum class VideoContentType {
    VOD,
    LIVE,
    DOWNLOADS,
}
