/*
 * Stores entitlements as one JSON string under a single preferences key and reads them back
 * through a flow that decodes every DataStore update. getCachedEntitlements takes that flow's
 * current value once.
 */
package com.prinoza.android.tveapps.core.domain.usecase.auth

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.prinoza.android.tveapps.core.domain.model.auth.EntitlementsState
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The entitlements of the signed-in profile, as last fetched, kept in the DataStore so that they
 * outlive the process (the cache that EntitlementsUpdater falls back on).
 */
class EntitlementsStateHolder(
    private val dataStore: DataStore<Preferences>,
    private val moshi: Moshi,
) {

    /**
     * This is a getter, so the adapter is asked of Moshi on each use instead of being kept in a
     * field.
     */
    private val adapter get() = moshi.adapter(EntitlementsState::class.java)

    /**
     * A missing key and JSON that fails to parse both come out as null, so readers see no
     * entitlements instead of an error.
     */
    val entitlementsState: Flow<EntitlementsState?> = dataStore.data.map { preferences ->
        preferences[ENTITLEMENTS_KEY]?.let { runCatching { adapter.fromJson(it) }.getOrNull() }
    }

    /**
     * Passing null removes the key, so the next read emits null. Any other state overwrites the
     * stored JSON.
     */
    suspend fun setEntitlementsState(state: EntitlementsState?) {
        dataStore.edit { preferences ->
            if (state == null) preferences.remove(ENTITLEMENTS_KEY) else preferences[ENTITLEMENTS_KEY] = adapter.toJson(state)
        }
    }

    suspend fun getCachedEntitlements(): EntitlementsState? = entitlementsState.first()

    private companion object {
        val ENTITLEMENTS_KEY = stringPreferencesKey("entitlements_state")
    }
}
