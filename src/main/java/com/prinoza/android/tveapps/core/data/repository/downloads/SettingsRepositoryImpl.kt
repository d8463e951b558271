/*
 * Each option is one key of a preferences DataStore, read through a map over its data with a
 * default for a missing key. The observe flows emit on every write to the store, even of another
 * key, since no duplicates are filtered out. Each setter writes its single key through edit, which
 * suspends until the change is stored.
 */
package com.prinoza.android.tveapps.core.data.repository.downloads

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.prinoza.android.tveapps.core.domain.model.downloads.VideoQuality
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The download options in the DataStore. Until set, downloads use Wi-Fi only, a downloaded copy
 * is played, and the quality is medium.
 */
class SettingsRepositoryImpl(
    private val dataStore: DataStore<Preferences>,
) : SettingsRepository {

    override fun observeIsCellularDataEnable(): Flow<Boolean> = dataStore.data.map { it[CELLULAR_KEY] ?: false }

    override suspend fun setIsCellularDataEnable(enabled: Boolean) {
        dataStore.edit { it[CELLULAR_KEY] = enabled }
    }

    override fun observeIsAlwaysUseDownloadedVideo(): Flow<Boolean> = dataStore.data.map { it[ALWAYS_DOWNLOADED_KEY] ?: true }

    /**
     * Takes the current value once from the flow instead of observing it.
     */
    override suspend fun getIsAlwaysUseDownloadedVideo(): Boolean = observeIsAlwaysUseDownloadedVideo().first()

    override suspend fun setIsAlwaysUseDownloadedVideo(enabled: Boolean) {
        dataStore.edit { it[ALWAYS_DOWNLOADED_KEY] = enabled }
    }

    override fun observeVideoQuality(): Flow<VideoQuality> = dataStore.data.map { preferences ->
        preferences[QUALITY_KEY]?.let { name -> VideoQuality.values().firstOrNull { it.name == name } } ?: VideoQuality.MEDIUM
    }

    override suspend fun setVideoQuality(videoQuality: VideoQuality) {
        dataStore.edit { it[QUALITY_KEY] = videoQuality.name }
    }

    private companion object {
        /**
         * These names are the keys on disk; renaming one loses the values saved under it.
         */
        val CELLULAR_KEY = booleanPreferencesKey("downloads_cellular_enabled")
        val ALWAYS_DOWNLOADED_KEY = booleanPreferencesKey("downloads_always_use_downloaded")
        val QUALITY_KEY = stringPreferencesKey("downloads_video_quality")
    }
}
