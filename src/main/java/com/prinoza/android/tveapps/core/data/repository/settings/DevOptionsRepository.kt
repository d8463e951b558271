package com.prinoza.android.tveapps.core.data.repository.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DevOptionsRepository(private val dataStore: DataStore<Preferences>) {

    fun isFirebaseLoggingEnabled(): Flow<Boolean> = dataStore.data.map { it[FIREBASE_LOGGING_ENABLED] ?: false }

    suspend fun setIsFirebaseLoggingEnabled(enabled: Boolean) {
        dataStore.edit { it[FIREBASE_LOGGING_ENABLED] = enabled }
    }

    private companion object {
        val FIREBASE_LOGGING_ENABLED = booleanPreferencesKey("firebase_logging_enabled")
    }
}
