/*
 * Keeps two app-wide facts in the preferences DataStore: how many video sessions have run and
 * whether the profile sign-in prompt has been shown. The readers return Flows that emit again
 * after each edit, and the writers change the values inside DataStore edits.
 */
package com.prinoza.android.tveapps.core.data.repository.appstate

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AppStateRepository(private val dataStore: DataStore<Preferences>) {

    /**
     * Emits 0 until the first increment has stored a value.
     */
    fun getVideoSessionCount(): Flow<Long> = dataStore.data.map { it[VIDEO_SESSION_COUNT] ?: 0L }

    suspend fun incrementVideoSessionCount() {
        // The read and the write happen in one edit, and the DataStore runs edits one at a time,
        // so two concurrent calls both count: from 3 they give 5.
        dataStore.edit { it[VIDEO_SESSION_COUNT] = (it[VIDEO_SESSION_COUNT] ?: 0L) + 1 }
    }

    fun isProfileSignInPromptDisplayed(): Flow<Boolean> =
        dataStore.data.map { it[PROFILE_SIGN_IN_PROMPT_DISPLAYED] ?: false }

    suspend fun setIsProfileSignInPromptDisplayed(displayed: Boolean) {
        dataStore.edit { it[PROFILE_SIGN_IN_PROMPT_DISPLAYED] = displayed }
    }

    private companion object {
        val VIDEO_SESSION_COUNT = longPreferencesKey("video_session_count")
        val PROFILE_SIGN_IN_PROMPT_DISPLAYED = booleanPreferencesKey("profile_sign_in_prompt_displayed")
    }
}
