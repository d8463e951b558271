package com.prinoza.android.tveapps.core.data.repository.video

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import com.prinoza.android.tveapps.utils.model.Second
import graphql.core.YogaService
import graphql.core.model.PlaylistData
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

    /** Stores the user's position [progress] in the video [videoId] of length [duration] on the server. */
    suspend fun saveVideoProgress(videoId: String, progress: Second, duration: Second) {
        yogaService.saveVideoProgress(videoId, progress.value.toDouble(), duration.value.toDouble())
    }

    suspend fun setIsCcEnable(isEnabled: Boolean) {
        dataStore.edit { it[CC_ENABLED] = isEnabled }
    }

    suspend fun isCcEnabled(): Boolean = dataStore.data.first()[CC_ENABLED] ?: false

    suspend fun setIsAudioDescriptionEnabled(isEnabled: Boolean) {
        dataStore.edit { it[AUDIO_DESCRIPTION_ENABLED] = isEnabled }
    }

    suspend fun isAudioDescriptionEnabled(): Boolean = dataStore.data.first()[AUDIO_DESCRIPTION_ENABLED] ?: false

    /** The video that plays after [videoId], within the playlist [playlistSlug] when one is given. */
    suspend fun getUpNextVideo(videoId: String, playlistSlug: String = ""): Video? =
        yogaService.getContinuousPlayVideo(videoId, playlistSlug)

    /** The recommendations shown when a video ends, as the playlist [slug]. */
    suspend fun getUpNextRecommendations(slug: String): PlaylistData? = yogaService.getUpNextRecommendations(slug)

    private companion object {
        val CC_ENABLED = booleanPreferencesKey("is_cc_enabled")
        val AUDIO_DESCRIPTION_ENABLED = booleanPreferencesKey("is_audio_description_enabled")
    }
}
