/*
 * Registers the analytics dependencies with Koin: one shared AnalyticsManager, one ExperimentAPI
 * built from the Application and a caller-supplied String, and a factory for each analytics client
 * interface. Consumers resolve the interfaces, never the concrete implementations.
 */
package com.prinoza.android.tveapps.analytics.inject

import android.app.Application
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.ExperimentAPI
import com.prinoza.android.tveapps.analytics.adobe.AdobeApi
import com.prinoza.android.tveapps.analytics.adobe.AdobeApiImpl
import com.prinoza.android.tveapps.analytics.amplitude.AmplitudeApi
import com.prinoza.android.tveapps.analytics.amplitude.AmplitudeApiImpl
import com.prinoza.android.tveapps.analytics.amplitude.AmplitudeExperimentAPI
import com.prinoza.android.tveapps.analytics.comscore.ComscoreClient
import com.prinoza.android.tveapps.analytics.comscore.ComscoreClientImpl
import com.prinoza.android.tveapps.analytics.heartbeat.HeartbeatClient
import com.prinoza.android.tveapps.analytics.heartbeat.HeartbeatClientImpl
import com.prinoza.android.tveapps.analytics.iterable.IterableAnalyticClient
import com.prinoza.android.tveapps.analytics.iterable.IterableAnalyticClientImpl
import com.prinoza.android.tveapps.analytics.altavex.AltaVexAnalyticClient
import com.prinoza.android.tveapps.analytics.altavex.AltaVexAnalyticClientImpl
import com.prinoza.android.tveapps.analytics.nielsen.NielsenClient
import com.prinoza.android.tveapps.analytics.nielsen.NielsenClientImpl
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Resolving anything here needs an Application definition elsewhere in the Koin graph, for example
 * from androidContext.
 */
val analyticsModule = module {

    // A single is created on first request and shared afterwards.
    single {
        AnalyticsManager()
    }

    // The experiment API key is passed in as a definition parameter
    single<ExperimentAPI> { p ->
        AmplitudeExperimentAPI(get<Application>(), p.get<String>())
    }

    // Each injection builds a new instance, with constructor arguments resolved from the graph;
    // bind makes it resolvable by its interface.
    factoryOf(::AmplitudeApiImpl) bind AmplitudeApi::class
    factoryOf(::NielsenClientImpl) bind NielsenClient::class
    factoryOf(::AltaVexAnalyticClientImpl) bind AltaVexAnalyticClient::class
    factoryOf(::ComscoreClientImpl) bind ComscoreClient::class
    factoryOf(::HeartbeatClientImpl) bind HeartbeatClient::class
    factoryOf(::AdobeApiImpl) bind AdobeApi::class
    factoryOf(::IterableAnalyticClientImpl) bind IterableAnalyticClient::class
}
