package com.prinoza.android.tveapps.core.data.repository.downloads

import com.prinoza.android.tveapps.core.domain.model.downloads.VideoQuality
import kotlinx.coroutines.flow.Flow

/**
 * The download options: whether downloads may use cellular data, whether a downloaded copy is
 * played instead of streaming, and the quality downloads are made in.
 */
interface SettingsRepository {
    fun observeIsCellularDataEnable(): Flow<Boolean>
    suspend fun setIsCellularDataEnable(enabled: Boolean)
    fun observeIsAlwaysUseDownloadedVideo(): Flow<Boolean>
    suspend fun getIsAlwaysUseDownloadedVideo(): Boolean
    suspend fun setIsAlwaysUseDownloadedVideo(enabled: Boolean)
    fun observeVideoQuality(): Flow<VideoQuality>
    suspend fun setVideoQuality(videoQuality: VideoQuality)
}
