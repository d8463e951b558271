/*
 * Starts the yoga server on a free port for each test instance and points a Koin-built Apollo
 * client at it. Koin and the server are stopped after the test.
 */
package com.prinoza.android.tveapps.core.data.repository.detail

import com.prinoza.android.tveapps.core.domain.exception.EmptyResponseException
import com.prinoza.android.tveapps.core.inject.remoteModule
import com.prinoza.android.tveapps.core.inject.repository.ProgramDetailRepositoryDefinition
import com.prinoza.android.tveapps.core.remote.common.ApolloClientParamsProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.yoga.YogaServer
import java.nio.file.Path

/** Detail data: a movie through the app's remote module and detail repository, answered by the yoga stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProgramDetailRepositoryServerTest {
    /**
     * Port 0 lets the server pick any free port, and port() reads back the one it chose for the
     * URL below.
     */
    private val server = Path.of("stubs/yoga-server").let {
        YogaServer(it.resolve("schema.graphqls"), it.resolve("data.json")).start(0)
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    @Test
    fun movieIsReadFromTheServerAndAnUnknownMovieIsAnEmptyResponse() = runBlocking {
        // Koin is started inside the test and stopped in tearDown. It loads only remoteModule, the
        // detail repository factory and the params provider aimed at the local server.
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(remoteModule, module {
                single<ApolloClientParamsProvider> {
                    object : ApolloClientParamsProvider {
                        override val serverUrl = "http://127.0.0.1:${server.port()}/graphql"
                        override val clientName = "test"
                        override val clientVersion = "1"
                        override val showLogs = false
                    }
                }
                factory(definition = ProgramDetailRepositoryDefinition)
            })
        }.koin
        val repository = koin.get<ProgramDetailRepository>()

        // "movie-2" must exist in the server's data.json with this title and the single genre
        // checked below.
        val movie = repository.fetchMovieDetail("movie-2")
        assertEquals("Night Train", movie.title)
        assertEquals(listOf("Mystery"), movie.genres)
        // An id with no data must end in EmptyResponseException. fail() runs only if the call
        // returns, and any other exception escapes and fails the test too.
        try {
            repository.fetchMovieDetail("movie-9")
            fail()
        } catch (expected: EmptyResponseException) {
        }
    }
}
