/*
 * Keeps the Cast intro overlay flag as one boolean preference, exposed as a Flow that emits again
 * after each write.
 */
package com.prinoza.android.tveapps.core.data.repository.chromecast

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The Cast intro overlay flag in the DataStore; false until the overlay was viewed. */
class CastSettingsRepositoryImpl(
    private val dataStore: DataStore<Preferences>,
) : CastSettingsRepository {

    /**
     * An absent key reads as false, which means not viewed.
     */
    override fun isIntroOverlayViewed(): Flow<Boolean> = dataStore.data.map { it[INTRO_OVERLAY_VIEWED] ?: false }

    override suspend fun setIsIntroOverlayViewed(viewed: Boolean) {
        // Also accepts false, so the flag can be cleared after it was set.
        dataStore.edit { it[INTRO_OVERLAY_VIEWED] = viewed }
    }

    private companion object {
        val INTRO_OVERLAY_VIEWED = booleanPreferencesKey("cast_intro_overlay_viewed")
    }
}
