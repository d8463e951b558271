package com.prinoza.android.tveapps.core.domain.model.downloads

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One downloaded or downloading video: its state, how much of it is stored (0..100) and the details
 * stored with it for offline playback.
 */
@Parcelize
data class DownloadItem(
    val assetId: String,
    val downloadStatus: DownloadStatus,
    val progress: Int = 0,
    val metadata: MetaData? = null,
) : Parcelable {

    enum class DownloadStatus {
        NOT_EXISTS,
        PENDING,
        DOWNLOADING,
        PAUSED,
        DOWNLOADED,
        ERROR,
    }

    @Parcelize
    data class MetaData(val details: DownloadVideoDetails?) : Parcelable

    companion object {
        fun empty() = DownloadItem(assetId = "", downloadStatus = DownloadStatus.NOT_EXISTS)
    }
}
