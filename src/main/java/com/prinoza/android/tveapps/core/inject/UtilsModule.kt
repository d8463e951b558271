/*
 * Registers a Koin module of utilities: device info providers and media info transformers are
 * built new on each request, while the lifecycle observer, Play services availability, cast
 * settings repository and troubleshooting log manager are shared single instances.
 */
package com.prinoza.android.tveapps.core.inject

import com.prinoza.android.tveapps.core.data.repository.chromecast.CastSettingsRepository
import com.prinoza.android.tveapps.core.data.repository.chromecast.CastSettingsRepositoryImpl
import com.prinoza.android.tveapps.core.data.repository.chromecast.MediaInfoTransformer
import com.prinoza.android.tveapps.core.troubleshooting.TroubleshootingLogManager
import com.prinoza.android.tveapps.core.utils.AppLifecycleObserver
import com.prinoza.android.tveapps.core.utils.DeviceInfoProvider
import com.prinoza.android.tveapps.core.utils.DeviceInfoProviderImpl
import com.prinoza.android.tveapps.provider.BuildProvider
import com.google.android.gms.common.GoogleApiAvailability
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val utilsModule = module {

    // Each lookup gets a new DeviceInfoProviderImpl, which is also served to requests for the
    // DeviceInfoProvider interface.
    factoryOf(::DeviceInfoProviderImpl) bind DeviceInfoProvider::class

    // createdAtStart has Koin build this observer when the Koin container starts, not at its first
    // injection.
    single(createdAtStart = true) {
        AppLifecycleObserver()
    }

    factory { MediaInfoTransformer(get<DeviceInfoProvider>(), get<BuildProvider>()) }

    single { GoogleApiAvailability.getInstance() }

    // The data store is resolved from the Koin graph, so creating this instance throws unless a
    // matching definition exists.
    single<CastSettingsRepository> {
        CastSettingsRepositoryImpl(
            dataStore = get()
        )
    }

    singleOf(::TroubleshootingLogManager)
}
