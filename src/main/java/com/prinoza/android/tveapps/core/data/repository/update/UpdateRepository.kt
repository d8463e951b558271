package com.prinoza.android.tveapps.core.data.repository.update

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** The app-update settings store; the splash screen holds it and so far reads nothing from it. */
class UpdateRepository(private val dataStore: DataStore<Preferences>)
