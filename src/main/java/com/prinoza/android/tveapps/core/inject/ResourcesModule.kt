/*
 * Binds ResProvider in Koin to a ResourcesProviderImpl built from the graph's Context.
 */
package com.prinoza.android.tveapps.core.inject

import android.content.Context
import com.prinoza.android.tveapps.core.resources.ResourcesProviderImpl
import com.prinoza.android.tveapps.provider.ResProvider
import org.koin.core.module.Module
import org.koin.dsl.module

val resourcesModule: Module =
    module(createdAtStart = false) {
        // Single scope shares one instance, and createdAtStart = false defers building it until
        // first requested.
        single<ResProvider> { ResourcesProviderImpl(get<Context>()) }
    }
