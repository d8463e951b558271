package com.prinoza.android.tveapps.core.data.common

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

private val Context.appDataStore: DataStore<Preferences> by preferencesDataStore(name = "app_preferences")

/** The one preferences DataStore of the process: the delegate keeps a single instance per file. */
fun Context.getDataStore(): DataStore<Preferences> = applicationContext.appDataStore
