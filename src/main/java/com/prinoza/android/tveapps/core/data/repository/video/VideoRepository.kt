package com.prinoza.android.tveapps.core.data.repository.video

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import graphql.core.YogaService
import graphql.core.model.NowPlaying
import graphql.core.model.Video
import kotlinx.coroutines.flow.first

class VideoRepository(
    private val yogaService: YogaService,
    private val dataStore: DataStore<Preferences>
) {
    suspend fun getNowPlayingLiveTv(): NowPlaying? = yogaService.getNowPlaying()

    suspend fun getVideo(id: String): Video? = yogaService.getVideoById(id)

    /** Adds a program to the user's list (the server's queue); [contentType] is the program type. */
    suspend fun addToMyList(contentId: String, contentType: String) = yogaService.addToQueue(contentId, contentType)

    suspend fun removeFromMyList(contentId: String, contentType: String) =
        yogaService.removeFromQueue(contentId, contentType)

    suspend fun existInMyList(contentId: String, contentType: String): Boolean =
        yogaService.existInQueue(contentId, contentType)

    suspend fun setIsCcEnable(isEnabled: Boolean) {
        dataStore.edit { it[CC_ENABLED] = isEnabled }
    }

    suspend fun isCcEnabled(): Boolean = dataStore.data.first()[CC_ENABLED] ?: false

    private companion object {
        val CC_ENABLED = booleanPreferencesKey("is_cc_enabled")
    }
}
