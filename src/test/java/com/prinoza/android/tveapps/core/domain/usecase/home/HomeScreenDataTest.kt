/*
 * Runs GetHomeScreenDataUseCase through the app's remote, GraphQL, mapper and resource modules
 * against a loopback HttpServer. The handler passes each GraphQL body to a YogaServer built from a
 * schema file and a data file and replies with the result as JSON. Operation names are logged to
 * show that the config is fetched first and that a second call sends no request. IndexCache and
 * ConfigRepository are singles, so the factory-built repositories and use cases share the cache
 * and the config.
 */
package com.prinoza.android.tveapps.core.domain.usecase.home

import com.prinoza.android.tveapps.core.common.CoroutineDispatchersHolder
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.usecase.common.GetScreenUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.inject.mapper.mapperModule
import com.prinoza.android.tveapps.core.inject.remoteModule
import com.prinoza.android.tveapps.core.inject.repository.ConfigRepositoryImplDefinition
import com.prinoza.android.tveapps.core.inject.repository.HomeScreenRepositoryDefinition
import com.prinoza.android.tveapps.core.inject.repository.IndexCacheDefinition
import com.prinoza.android.tveapps.core.inject.resourcesModule
import com.prinoza.android.tveapps.core.inject.usecase.GetHomeScreenDataUseCaseFactory
import com.prinoza.android.tveapps.core.remote.common.ApolloClientParamsProvider
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.HtmlProvider
import com.prinoza.android.tveapps.provider.PlatformProvider
import com.prinoza.android.tveapps.utils.providers.HtmlProviderImpl
import com.prinoza.android.tveapps.utils.providers.MobileBuildProvider
import com.prinoza.android.tveapps.utils.providers.MobilePlatformProvider
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpServer
import graphql.inject.graphQLModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.yoga.YogaServer
import java.net.InetSocketAddress
import java.nio.file.Path

/**
 * The home screen: GetHomeScreenDataUseCase through the app's modules, with the home slug from the
 * config and the screen, both from the yoga stand-in (which this test's server hands each request).
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreenDataTest {
    /**
     * The paths are relative to the working directory of the test run, so the stubs/yoga-server
     * directory must be reachable from it.
     */
    private val yoga = Path.of("stubs/yoga-server").let { YogaServer(it.resolve("schema.graphqls"), it.resolve("data.json")) }
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun tearDown() {
        stopKoin()
        server.stop(0)
    }

    @Test
    fun homeRowsComeFromTheConfiguredScreenAndAreCached() = runBlocking {
        val operations = mutableListOf<String>()
        // An adapter for Any reads JSON into maps and lists and writes them back, so one adapter
        // both reads each request and serialises YogaServer's result.
        val json = Moshi.Builder().build().adapter(Any::class.java)
        server.createContext("/graphql") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            // Each request must carry a string operationName; otherwise the cast throws inside the
            // handler.
            operations += (json.fromJson(body) as Map<*, *>)["operationName"] as String
            val answer = json.toJson(yoga.execute(body, "main")).toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(remoteModule, graphQLModule, mapperModule, resourcesModule, module {
                single<ApolloClientParamsProvider> {
                    object : ApolloClientParamsProvider {
                        override val serverUrl = "http://127.0.0.1:${server.address.port}/graphql"
                        override val clientName = "test"
                        override val clientVersion = "1"
                        override val showLogs = false
                    }
                }
                single<BuildProvider> { MobileBuildProvider() }
                // The platform provider takes the Context that androidContext registers.
                single<PlatformProvider> { MobilePlatformProvider(get()) }
                single<HtmlProvider> { HtmlProviderImpl() }
                single { CoroutineDispatchersHolder(Dispatchers.IO, Dispatchers.Unconfined) }
                // The index cache is a single, so it outlives each factory-built repository; this
                // is what lets the second call be answered without the network.
                single(definition = IndexCacheDefinition)
                single<ConfigRepository>(definition = ConfigRepositoryImplDefinition)
                factory(definition = HomeScreenRepositoryDefinition)
                factoryOf(::GetConfigUseCase)
                factory(definition = GetHomeScreenDataUseCaseFactory)
            })
        }.koin

        // Default Params; the home screen id is read from the fetched config.
        val rows = koin.get<GetHomeScreenDataUseCase>()(GetScreenUseCase.Params()).getSafeData()!!.items
        assertEquals("getConfig", operations.first())
        assertEquals(listOf("StandardSection", "StandardSection", "FeaturedList"), rows.map { it::class.simpleName })
        // Destructuring takes the first two standard sections; the FeaturedList row is dropped by
        // the filter.
        val (premieres, movies) = rows.filterIsInstance<ListItem.StandardSection>()
        // The rows as the stand-in computes them from its data: premiered programs, then the screen's list.
        assertEquals("Series Premieres", premieres.title)
        assertEquals(listOf("movie-2", "special-1"), premieres.items.map { it.metaInfo.assetId })
        assertEquals(listOf("movie-1", "movie-2", "special-1"), movies.items.map { it.metaInfo.assetId })
        // The request count is recorded before the second call, whose result is not used.
        val asked = operations.size
        koin.get<GetHomeScreenDataUseCase>()(GetScreenUseCase.Params())
        // The second visit is answered from the index cache.
        assertEquals(asked, operations.size)
    }
}
