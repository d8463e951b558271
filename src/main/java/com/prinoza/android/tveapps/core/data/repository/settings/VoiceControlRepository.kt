package com.prinoza.android.tveapps.core.data.repository.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The voice-control setting, kept in the app DataStore; a flow with no stored value emits null. */
class VoiceControlRepository(private val dataStore: DataStore<Preferences>) {

    fun isVoiceControlEnabled(): Flow<Boolean?> = dataStore.data.map { it[VOICE_CONTROL_ENABLED] }

    suspend fun setIsVoiceControlEnabled(enabled: Boolean) {
        dataStore.edit { it[VOICE_CONTROL_ENABLED] = enabled }
    }

    private companion object {
        val VOICE_CONTROL_ENABLED = booleanPreferencesKey("voice_control_enabled")
    }
}
