/*
 * Registers the Chromecast components as Koin singletons and decides which CastManager
 * implementation the app gets. The wrapper, listeners, overlay handler, CastHelper and message
 * builder are each built once and handed to CastManagerImpl through get(). As a result,
 * CastManagerImpl and any other consumer share the same instances. The order of declarations does
 * not matter, because Koin resolves each dependency when it is first requested.
 */
package com.prinoza.android.tveapps.inject

import com.prinoza.android.tveapps.core.data.repository.chromecast.TVEMediaInfoTransformer
import com.prinoza.android.tveapps.core.domain.usecase.auth.IGoogleApiAvailabilityError
import com.prinoza.android.tveapps.core.domain.usecase.player.GetVodVideoDetailsUseCase
import com.prinoza.android.tveapps.core.utils.appCoroutineScope
import com.prinoza.android.tveapps.feature.chromecast.CastContextWrapper
import com.prinoza.android.tveapps.feature.chromecast.CastManagerRemoteMediaClientCallback
import com.prinoza.android.tveapps.feature.chromecast.CastManagerSessionManagerListener
import com.prinoza.android.tveapps.feature.chromecast.CastOverlayHandler
import com.prinoza.android.tveapps.feature.chromecast.ChromecastMessageBuilder
import com.prinoza.android.tveapps.feature.chromecast.CustomCastMessageListener
import com.prinoza.android.tveapps.feature.chromecast.FakeCastManager
import com.prinoza.android.tveapps.feature.chromecast.GoogleApiAvailabilityErrorImpl
import com.prinoza.android.tveapps.feature.chromecast.ICastContextWrapper
import com.prinoza.android.tveapps.feature.chromecast.ui.CastHelper
import com.prinoza.android.tveapps.feature.chromecast.ui.CastManager
import com.prinoza.android.tveapps.feature.chromecast.ui.CastManagerImpl
import com.prinoza.android.tveapps.provider.BuildProvider
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Every unqualified get() below, including the use cases and repositories CastHelper needs, must
 * be satisfied by some module loaded alongside this one, or Koin throws when the definition is
 * first resolved.
 */
val castModule =
    module {

        // Bound to the interface type, so the castContextWrapper = get() call in CastManagerImpl
        // receives this instance.
        single<ICastContextWrapper> {
            CastContextWrapper(
                androidApplication(),
                get(),
                get(),
            )
        }

        // Being a single, this listener instance is the one CastManagerImpl and any other
        // requester share.
        single<CastManagerSessionManagerListener> {
            CastManagerSessionManagerListener()
        }

        single<CastManagerRemoteMediaClientCallback> {
            CastManagerRemoteMediaClientCallback()
        }

        single<CustomCastMessageListener> {
            CustomCastMessageListener()
        }

        single<IGoogleApiAvailabilityError> {
            GoogleApiAvailabilityErrorImpl()
        }

        single<CastOverlayHandler> {
            CastOverlayHandler()
        }

        // Named arguments keep the many get() calls matched to the right constructor parameter,
        // each resolved by that parameter's type.
        single<CastHelper> {
            CastHelper(
                appContext = androidContext().applicationContext,
                getVideoDetailsUseCase = get<GetVodVideoDetailsUseCase>(),
                buildCastMediaInfoUseCase = get(),
                downloadsRepository = get(),
                downloadsSettingsRepository = get(),
                playServicesUseCase = get(),
                castSettingsRepository = get(),
                updateLocalVideoProgressUseCase = get(),
                appScope = get(
                    qualifier = appCoroutineScope,
                ),
                analyticsManager = get(),
                videoDetailsToDomainModel = get(),
                videoSessionAnalytic = get(),
                updateVideoProgressUseCase = get(),
                chapterAnalyticDelegate = get(),
            )
        }
        // The constructor reference lets Koin fill every TVEMediaInfoTransformer parameter from
        // its own definitions.
        singleOf(::TVEMediaInfoTransformer)
        single<CastManager> {
            // Non-Android builds get a no-op cast manager
            if (get<BuildProvider>().isAndroidBuild()) {
                CastManagerImpl(
                    appContext = androidContext().applicationContext,
                    castContextWrapper = get(),
                    castManagerSessionManagerListener = get(),
                    remoteMediaClientCallback = get(),
                    customCastMessageListener = get(),
                    googleApiAvailabilityError = get(),
                    castOverlayHandler = get(),
                    castHelper = get(),
                    chromecastMessageBuilder = get(),
                )
            } else {
                FakeCastManager()
            }
        }
        // Although it is declared below CastManager, it can still be injected there, because
        // lookup happens at resolution time.
        singleOf(::ChromecastMessageBuilder)
    }
