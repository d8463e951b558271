package com.prinoza.android.tveapps.feature.search

import android.os.Looper
import com.prinoza.android.tveapps.analytics.inject.analyticsModule
import com.prinoza.android.tveapps.core.inject.localModule
import com.prinoza.android.tveapps.core.inject.mapper.mapperModule
import com.prinoza.android.tveapps.core.inject.remoteModule
import com.prinoza.android.tveapps.core.inject.repository.repositoryModule
import com.prinoza.android.tveapps.core.inject.resourcesModule
import com.prinoza.android.tveapps.core.inject.usecase.useCaseModule
import com.prinoza.android.tveapps.core.inject.utilsModule
import com.prinoza.android.tveapps.core.remote.common.ApolloClientParamsProvider
import com.prinoza.android.tveapps.feature.common.model.ScreenListItem
import com.prinoza.android.tveapps.inject.SearchViewModelProvider
import com.prinoza.android.tveapps.inject.appUtilsModule
import com.prinoza.android.tveapps.inject.brandSpecificModule
import com.prinoza.android.tveapps.inject.coroutineModule
import com.prinoza.android.tveapps.inject.platformModule
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpServer
import graphql.inject.graphQLModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.yoga.YogaServer
import java.net.InetSocketAddress
import java.nio.file.Path

/**
 * Search: a title in the stand-in's data is found; a query that matches nothing says so; an empty
 * field searches nothing.
 */
@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {
    private val yoga = Path.of("stubs/yoga-server").let { YogaServer(it.resolve("schema.graphqls"), it.resolve("data.json")) }
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val operations = mutableListOf<String>()

    @After
    fun tearDown() {
        stopKoin()
        server.stop(0)
    }

    @Test
    fun searchFindsATitleAndTellsWhenNothingMatches() {
        val json = Moshi.Builder().build().adapter(Any::class.java)
        server.createContext("/graphql") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            synchronized(operations) { operations += (json.fromJson(body) as Map<*, *>)["operationName"] as String }
            val answer = json.toJson(yoga.execute(body, "main")).toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(
                remoteModule, graphQLModule, mapperModule, resourcesModule, localModule, utilsModule, coroutineModule,
                analyticsModule, platformModule, brandSpecificModule, appUtilsModule, repositoryModule, useCaseModule,
                // The app's server setting points at production; this test's server stands in for it.
                module {
                    single<ApolloClientParamsProvider> {
                        object : ApolloClientParamsProvider {
                            override val serverUrl = "http://127.0.0.1:${server.address.port}/graphql"
                            override val clientName = "test"
                            override val clientVersion = "1"
                            override val showLogs = false
                        }
                    }
                },
            )
        }.koin
        val viewModel = SearchViewModelProvider(koin.scopeRegistry.rootScope, parametersOf())
        settle(viewModel)
        // The empty field asks for recommendations only.
        assertTrue(synchronized(operations) { operations.none { it.contains("Search") } })
        assertFalse(viewModel.noResults.value)

        viewModel.search(" night ")
        settle(viewModel)
        val titles = viewModel.contentData.value.mapNotNull {
            (it as? ScreenListItem.StandardGridItem)?.card?.metaInfo?.title
                ?: (it as? ScreenListItem.BoxArtGridItem)?.card?.metaInfo?.title
        }
        assertEquals(listOf("Night Train"), titles)
        assertFalse(viewModel.noResults.value)

        viewModel.search("no such title")
        settle(viewModel)
        assertTrue(viewModel.noResults.value)
        assertTrue(viewModel.contentData.value.isEmpty())
    }

    private fun settle(viewModel: SearchViewModel) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (viewModel.isLoading.value && System.currentTimeMillis() < deadline)
    }
}
