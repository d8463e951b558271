package com.prinoza.android.tveapps.feature.homeindex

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
import com.prinoza.android.tveapps.feature.common.model.Card
import com.prinoza.android.tveapps.feature.common.model.ScreenListItem
import com.prinoza.android.tveapps.inject.HomeIndexViewModelFactory
import com.prinoza.android.tveapps.inject.appUtilsModule
import com.prinoza.android.tveapps.inject.brandSpecificModule
import com.prinoza.android.tveapps.inject.coroutineModule
import com.prinoza.android.tveapps.inject.platformModule
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpServer
import graphql.inject.graphQLModule
import org.junit.After
import org.junit.Assert.assertEquals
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
 * Home: the view model that the app's definition builds loads its rows through the app's modules
 * from the yoga stand-in, in the order of the configured home screen.
 */
@RunWith(RobolectricTestRunner::class)
class HomeIndexViewModelTest {
    private val yoga = Path.of("stubs/yoga-server").let { YogaServer(it.resolve("schema.graphqls"), it.resolve("data.json")) }
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun tearDown() {
        stopKoin()
        server.stop(0)
    }

    @Test
    fun homeShowsTheRowsOfTheConfiguredScreen() {
        val json = Moshi.Builder().build().adapter(Any::class.java)
        server.createContext("/graphql") { exchange ->
            val answer = json.toJson(yoga.execute(exchange.requestBody.readBytes().decodeToString(), "main")).toByteArray()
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
        val viewModel = HomeIndexViewModelFactory()(koin.scopeRegistry.rootScope, parametersOf()) as HomeIndexViewModel

        viewModel.refresh()
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.contentData.value.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        val rows = viewModel.contentData.value
        val swimlanes = rows.filterIsInstance<ScreenListItem.Swimlane>()
        assertEquals(listOf("Series Premieres", "Movies"), swimlanes.map { it.title })
        assertEquals(
            listOf("movie-1", "movie-2", "special-1"),
            swimlanes[1].list.map { (it as Card.Standard).data.metaInfo.assetId },
        )
        // The screen's feature location comes after its two rows, as one card or a carousel.
        assertTrue(rows.last() is ScreenListItem.Feature || rows.last() is ScreenListItem.Carousel)
    }
}
