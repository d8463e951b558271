package com.prinoza.android.tveapps.core

import android.os.Looper
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.prinoza.android.tveapps.analytics.inject.analyticsModule
import com.prinoza.android.tveapps.base.inject.appBaseModule
import com.prinoza.android.tveapps.core.common.CoroutineDispatchersHolder
import com.prinoza.android.tveapps.core.inject.localModule
import com.prinoza.android.tveapps.core.inject.mapper.mapperModule
import com.prinoza.android.tveapps.core.inject.remoteModule
import com.prinoza.android.tveapps.core.inject.repository.repositoryModule
import com.prinoza.android.tveapps.core.inject.resourcesModule
import com.prinoza.android.tveapps.core.inject.usecase.useCaseModule
import com.prinoza.android.tveapps.core.inject.utilsModule
import com.prinoza.android.tveapps.core.remote.common.ApolloClientParamsProvider
import com.prinoza.android.tveapps.core.utils.AppCoroutineScope
import com.prinoza.android.tveapps.core.utils.InternetConnectionObserver
import com.prinoza.android.tveapps.core.utils.InternetConnectionObserver.NetworkState
import com.prinoza.android.tveapps.core.utils.appCoroutineScope
import com.prinoza.android.tveapps.inject.appUtilsModule
import com.prinoza.android.tveapps.inject.brandSpecificModule
import com.prinoza.android.tveapps.inject.castModule
import com.prinoza.android.tveapps.inject.coroutineModule
import com.prinoza.android.tveapps.inject.platformModule
import com.prinoza.android.tveapps.inject.viewModelModule
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.HtmlProvider
import com.prinoza.android.tveapps.provider.PlatformProvider
import com.prinoza.android.tveapps.utils.providers.HtmlProviderImpl
import com.prinoza.android.tveapps.utils.providers.MobileBuildProvider
import com.prinoza.android.tveapps.utils.providers.MobilePlatformProvider
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpServer
import graphql.inject.graphQLModule
import inject.videoAdsModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.yoga.YogaServer
import java.net.InetSocketAddress
import java.nio.file.Files
import java.nio.file.Path

/**
 * The yoga stand-in on a loopback port (over its data, or a copy that [editData] changes) and Koin
 * started against it: `YogaKoin(extra)` with the app's core data modules plus the test's [extra]
 * definitions, `YogaKoin()` with the modules MainApplication loads. The names of the
 * operations asked are kept in [operations]; [close] stops Koin and the server.
 */
class YogaKoin private constructor(modules: List<Module>, extra: Module, editData: (String) -> String) : AutoCloseable {
    /** The core data modules, the providers they need, and the test's [extra] definitions. */
    constructor(extra: Module, editData: (String) -> String = { it }) : this(
        listOf(remoteModule, localModule, graphQLModule, mapperModule, resourcesModule, repositoryModule, module {
            single<BuildProvider> { MobileBuildProvider() }
            single<PlatformProvider> { MobilePlatformProvider(get()) }
            single<HtmlProvider> { HtmlProviderImpl() }
            single { CoroutineDispatchersHolder(Dispatchers.IO, Dispatchers.Unconfined) }
        }),
        extra,
        editData,
    )

    /** The modules MainApplication loads: data, screens, cast, ads, the UI base and the app scope. */
    constructor() : this(
        listOf(
            remoteModule, graphQLModule, mapperModule, resourcesModule, localModule, utilsModule, coroutineModule,
            analyticsModule, platformModule, brandSpecificModule, appUtilsModule, repositoryModule, useCaseModule,
            viewModelModule, castModule, videoAdsModule, appBaseModule,
        ),
        module { single<CoroutineScope>(appCoroutineScope) { AppCoroutineScope() } },
        { it },
    )

    val koin: Koin
    val yoga: YogaServer
    val operations: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
    private val recorder = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    init {
        val dir = Path.of("stubs/yoga-server")
        val data = Files.createTempFile("data", ".json")
        Files.writeString(data, editData(Files.readString(dir.resolve("data.json"))))
        yoga = YogaServer(dir.resolve("schema.graphqls"), data).start(0)
        // The app's GraphQL requests pass here, which notes each operation's name.
        val json = Moshi.Builder().build().adapter(Any::class.java)
        recorder.createContext("/graphql") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            operations += (json.fromJson(body) as Map<*, *>)["operationName"] as String
            val answer = json.toJson(yoga.execute(body, "main")).toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        recorder.start()
        koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // The app's server setting points at production; this server stands in for it.
            modules(modules + module {
                single<ApolloClientParamsProvider> {
                    object : ApolloClientParamsProvider {
                        override val serverUrl = "http://127.0.0.1:${recorder.address.port}/graphql"
                        override val clientName = "test"
                        override val clientVersion = "1"
                        override val showLogs = false
                    }
                }
            } + extra)
        }.koin
        // The app's preferences store is one instance a process: what an earlier test stored there
        // (a signed-in profile) is cleared.
        runBlocking { koin.getOrNull<DataStore<Preferences>>()?.edit { it.clear() } }
        // So is the connection observer: one that an earlier test's application started stays started and
        // reports Robolectric's network, which lacks the internet capability, as offline. It is set back to not started.
        val observer = InternetConnectionObserver::class.java
        fun field(name: String) = observer.getDeclaredField(name).apply { isAccessible = true }
        field("connectivityManager").set(null, null)
        (field("_connectionState").get(null) as MutableStateFlow<NetworkState>).value = NetworkState.CONNECTED
        (field("_connectionStateCellular").get(null) as MutableStateFlow<NetworkState>).value = NetworkState.NOT_CONNECTED
    }

    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    val scope: Scope get() = koin.scopeRegistry.rootScope

    /** Runs the main looper until [done] holds (or ten seconds pass), as view models' work resumes there. */
    fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    override fun close() {
        stopKoin()
        recorder.stop(0)
        yoga.stop()
    }
}
