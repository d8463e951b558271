package com.prinoza.android.tveapps.core.data.repository.push

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** The push-notification settings store; the main screen holds it and so far reads nothing from it. */
class PushSettingRepository(private val dataStore: DataStore<Preferences>)
