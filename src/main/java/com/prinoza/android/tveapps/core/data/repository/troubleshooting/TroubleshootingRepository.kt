/*
 * Stores a troubleshooting session as two booleans in a Preferences DataStore and reads them back
 * together as one snapshot.
 */
package com.prinoza.android.tveapps.core.data.repository.troubleshooting

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first

/**
 * The troubleshooting session: whether a support ticket is attached and whether logging for it is
 * on.
 */
class TroubleshootingRepository(
    private val dataStore: DataStore<Preferences>,
) {

    data class TroubleshootingSession(
        val isTicketAttached: Boolean,
        val isEnableLogging: Boolean,
    )

    /**
     * Reads the store once; keys that were never written read as false, so a fresh install has no
     * ticket and no logging.
     */
    suspend fun getSession(): TroubleshootingSession = dataStore.data.first().let {
        TroubleshootingSession(it[TICKET_ATTACHED_KEY] ?: false, it[LOGGING_ENABLED_KEY] ?: false)
    }

    /** Attaches a ticket; logging runs unless [loggingDisabled]. */
    suspend fun saveSession(loggingDisabled: Boolean) {
        // Both keys are written in one edit, so a reader never sees the ticket attached alongside
        // the old logging value.
        dataStore.edit {
            it[TICKET_ATTACHED_KEY] = true
            it[LOGGING_ENABLED_KEY] = !loggingDisabled
        }
    }

    /**
     * Turns logging off only; the ticket stays attached, so getSession then gives ticket true and
     * logging false.
     */
    suspend fun disableTroubleshooting() {
        dataStore.edit { it[LOGGING_ENABLED_KEY] = false }
    }

    private companion object {
        val TICKET_ATTACHED_KEY = booleanPreferencesKey("troubleshooting_ticket_attached")
        val LOGGING_ENABLED_KEY = booleanPreferencesKey("troubleshooting_logging_enabled")
    }
}
