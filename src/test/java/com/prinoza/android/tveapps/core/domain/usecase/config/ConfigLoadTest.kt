/*
 * Serves GraphQL from a JDK HttpServer on loopback. The first request gets an errors-only body and
 * every later one gets the config JSON resource. Koin wires remoteModule with a LocalServer
 * pointing at that server and a single ConfigRepository. The test fetches twice and then reads the
 * config through GetConfigUseCase, counting requests to show that the last step reuses the
 * published config.
 */
package com.prinoza.android.tveapps.core.domain.usecase.config

import com.prinoza.android.tveapps.core.common.CoroutineDispatchersHolder
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.inject.remoteModule
import com.prinoza.android.tveapps.core.inject.repository.ConfigRepositoryImplDefinition
import com.prinoza.android.tveapps.core.remote.common.ApolloClientParamsProvider
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress

/** The config load of the start: FetchConfigUseCase through the app's remote module and config repository. */
@RunWith(RobolectricTestRunner::class)
class ConfigLoadTest {
    /**
     * Port 0 lets the system choose a free port, which is read back through server.address.port
     * when building the URL.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun tearDown() {
        stopKoin()
        server.stop(0)
    }

    @Test
    fun configIsLoadedAndPublishedAfterAFirstLoadThatGaveNone() = runBlocking {
        val requests = mutableListOf<String>()
        // The handler logs every request body, and the log size decides the reply, so the first
        // request alone fails. Every reply has status 200, so the failure comes from the GraphQL
        // errors field, not from HTTP.
        server.createContext("/graphql") { exchange ->
            requests += exchange.requestBody.readBytes().decodeToString()
            val answer = (if (requests.size == 1) """{"errors":[{"message":"unavailable"}]}""" else CONFIG).toByteArray()
            // The declared length is the exact byte count, and closing the body ends the exchange.
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(remoteModule, module {
                single<ApolloClientParamsProvider> { LocalServer("http://127.0.0.1:${server.address.port}/graphql") }
                single { CoroutineDispatchersHolder(Dispatchers.IO, Dispatchers.Unconfined) }
                single<ConfigRepository>(definition = ConfigRepositoryImplDefinition)
                factoryOf(::FetchConfigUseCase)
                factoryOf(::GetConfigUseCase)
            })
        }.koin
        val repository = koin.get<ConfigRepository>()

        // The errors-only reply yields Fail and leaves configFlow null, so the failure publishes
        // nothing.
        assertTrue(koin.get<FetchConfigUseCase>()(Unit) is DataResult.Fail)
        assertNull(repository.configFlow.value)

        val config = koin.get<FetchConfigUseCase>()(Unit).getSafeData()!!
        // The second request is the getConfig operation.
        assertTrue(requests.last().contains("getConfig"))
        assertEquals("Lifetime", config.brand.brandName)
        assertEquals("https://cdn.example/decide", config.vendor.cdnDecision.url)
        assertEquals("home", config.brand.screens.homeScreenID)
        // The published value is the same instance the fetch returned.
        assertSame(config, repository.configFlow.value)
        // Once loaded, the config is handed out without asking the server again.
        assertSame(config, koin.get<GetConfigUseCase>()(Unit).getSafeData())
        // One failed request and one successful request; GetConfigUseCase sent none.
        assertEquals(2, requests.size)
    }

    /**
     * Supplies the Apollo client parameters for the loopback URL, with logging off.
     */
    private class LocalServer(override val serverUrl: String) : ApolloClientParamsProvider {
        override val clientName = "test"
        override val clientVersion = "1"
        override val showLogs = false
    }

    private companion object {
        /**
         * Read once from the test resources; the !! fails class initialisation if the resource is
         * missing.
         */
        val CONFIG = ConfigLoadTest::class.java.getResource("/yoga/config-response.json")!!.readText()
    }
}
