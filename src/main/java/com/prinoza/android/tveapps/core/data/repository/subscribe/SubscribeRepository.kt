package com.prinoza.android.tveapps.core.data.repository.subscribe

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.domain.model.auth.ProfileUser
import kotlinx.coroutines.flow.first

/**
 * The subscriber side of the own account: who subscribes (the signed-in profile) and whether a
 * trial was started on this device.
 */
class SubscribeRepository(
    private val dataStore: DataStore<Preferences>,
    private val ssoRepository: SSORepository,
) {

    suspend fun currentUser(): ProfileUser? = ssoRepository.currentUser()

    suspend fun isTrialStarted(): Boolean = dataStore.data.first()[TRIAL_STARTED_KEY] ?: false

    suspend fun setTrialStarted(started: Boolean) {
        dataStore.edit { it[TRIAL_STARTED_KEY] = started }
    }

    private companion object {
        val TRIAL_STARTED_KEY = booleanPreferencesKey("trial_started")
    }
}
