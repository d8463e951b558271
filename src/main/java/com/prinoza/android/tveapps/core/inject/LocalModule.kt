/*
 * Supplies a preferences DataStore to Koin, built from the Context already registered in the
 * graph.
 */
package com.prinoza.android.tveapps.core.inject

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.prinoza.android.tveapps.core.data.common.getDataStore
import org.koin.core.module.Module
import org.koin.dsl.module

val localModule: Module = module(createdAtStart = false) {
    // Factory scope runs getDataStore again on every injection instead of caching one result.
    factory<DataStore<Preferences>> { get<Context>().getDataStore() }
}
