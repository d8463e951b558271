/*
 * Runs the add, remove and exists-in-my-list use cases, built from the app's own Koin definitions,
 * against an in-process HTTP server that answers GraphQL requests from a set of queued entries.
 * The operation name of each request decides whether its entry is added, removed or looked up, and
 * the boolean outcome goes back as the data's result field. The test also seeds the index cache to
 * show that adding a program drops cached screens. Koin is started globally, so tearDown must stop
 * it and the server before another test can start its own.
 */
package com.prinoza.android.tveapps.core.domain.usecase.video

import com.prinoza.android.tveapps.core.data.common.IndexCache
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.inject.localModule
import com.prinoza.android.tveapps.core.inject.remoteModule
import com.prinoza.android.tveapps.core.inject.repository.IndexCacheDefinition
import com.prinoza.android.tveapps.core.inject.repository.VideoRepositoryDefinition
import com.prinoza.android.tveapps.core.inject.usecase.AddToMyListUseCaseFactory
import com.prinoza.android.tveapps.core.inject.usecase.ExistInMyListUseCaseFactory
import com.prinoza.android.tveapps.core.inject.usecase.RemoveFromMyListUseCaseFactory
import com.prinoza.android.tveapps.core.remote.common.ApolloClientParamsProvider
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpServer
import graphql.core.model.ProgramType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress

/** My list add and remove: the use cases through the app's Koin definitions, against a server that keeps a queue. */
@RunWith(RobolectricTestRunner::class)
class MyListUseCasesTest {
    /**
     * Port 0 lets the OS pick a free port; the client URL is built from server.address.port once
     * the server is bound.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun tearDown() {
        // startKoin registers a global context, and starting another while one exists fails, so
        // each test must stop it.
        stopKoin()
        server.stop(0)
    }

    @Test
    fun addedProgramIsInTheListUntilRemovedAndCachedScreensAreDropped() = runBlocking {
        // The server's only state: entries are "contentType/contentId" strings, and as a set a
        // repeated add leaves a single entry.
        val queue = mutableSetOf<String>()
        val json = Moshi.Builder().build().adapter(Map::class.java)
        server.createContext("/graphql") { exchange ->
            val request = json.fromJson(exchange.requestBody.readBytes().decodeToString())!!
            val variables = request["variables"] as Map<*, *>
            val entry = "${variables["contentType"]}/${variables["contentId"]}"
            // Add and remove answer with whether the set changed; any other operation, such as the
            // exists query, answers with membership.
            val result = when (request["operationName"]) {
                "addToQueue" -> queue.add(entry)
                "removeFromQueue" -> queue.remove(entry)
                else -> entry in queue
            }
            // The Kotlin Boolean is inserted unquoted, so it reads as a JSON true or false.
            val answer = """{"data":{"result":$result}}""".toByteArray()
            // The exact byte length is declared up front, so the body must be written in full
            // before the stream closes.
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // remoteModule and localModule come from the app; the extra module points the Apollo
            // client at the local server and registers only the index cache and the my-list
            // pieces.
            modules(remoteModule, localModule, module {
                single<ApolloClientParamsProvider> {
                    object : ApolloClientParamsProvider {
                        override val serverUrl = "http://127.0.0.1:${server.address.port}/graphql"
                        override val clientName = "test"
                        override val clientVersion = "1"
                        override val showLogs = false
                    }
                }
                // A single, so the cache seeded below is the one instance every other definition
                // receives; a factory would hand out fresh, empty caches and the emptiness check
                // would prove nothing.
                single(definition = IndexCacheDefinition)
                factory(definition = VideoRepositoryDefinition)
                factory(definition = AddToMyListUseCaseFactory)
                factory(definition = RemoveFromMyListUseCaseFactory)
                factory(definition = ExistInMyListUseCaseFactory)
            })
        }.koin
        // The same Params value goes to all three use cases; ProgramType.MOVIE reaches the server
        // as contentType Movie, so the queue key is Movie/movie-1.
        val movie = AddToMyListUseCase.Params("movie-1", ProgramType.MOVIE)
        val indexCache = koin.get<IndexCache>()
        // One cached screen is seeded so that the later emptiness check shows the add dropped it,
        // not merely that the cache was never filled.
        indexCache.cache["home"] = listOf()

        // The server's queue starts empty, so the exists query answers false.
        assertEquals(false, koin.get<ExistInMyListUseCase>()(movie).getSafeData())
        koin.get<AddToMyListUseCase>()(movie)
        assertEquals(setOf("Movie/movie-1"), queue)
        assertTrue(indexCache.cache.isEmpty())
        assertEquals(true, koin.get<ExistInMyListUseCase>()(movie).getSafeData())
        koin.get<RemoveFromMyListUseCase>()(movie)
        // After remove the set no longer holds Movie/movie-1, so exists reads false again.
        assertEquals(false, koin.get<ExistInMyListUseCase>()(movie).getSafeData())
    }
}
