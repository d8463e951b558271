/*
 * Runs ConcurrencyMonitor against two local servers: a YogaServer that answers GraphQL from the
 * stubs/yoga-server schema and data, and a MockWebServer that plays the concurrency service. The
 * monitor reads the service URL and app id from a config copied with a new AdobePass, and reads
 * the user from a hand-written AuthRepository. It reaches MVPD data through YogaService. The test
 * subscribes to tooManyStreams before it calls start. It then checks the refusal message, the
 * order and shape of the requests, and that the opened session is deleted after the refusal.
 */
package com.prinoza.android.tveapps.core.domain.usecase.player

import com.prinoza.android.tveapps.core.TestConfig
import com.prinoza.android.tveapps.core.common.CoroutineDispatchersHolder
import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.data.repository.concurrency.ConcurrencyMonitoringRepository
import com.prinoza.android.tveapps.core.data.repository.mvpd.MVPDRepository
import com.prinoza.android.tveapps.core.domain.model.auth.AdobeUser
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.squareup.moshi.Moshi
import graphql.core.ApolloContext
import graphql.core.YogaService
import graphql.core.model.AdobePass
import graphql.inject.graphQLModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.yoga.YogaServer
import java.nio.file.Path
import java.util.Date
import java.util.concurrent.TimeUnit

/** A TV-provider user's stream is watched on the concurrency service, whose refusal is told to the player. */
@RunWith(RobolectricTestRunner::class)
class ConcurrencyMonitorTest {
    /**
     * Path.of takes a relative path, so the stub files are looked up from the working directory of
     * the test run.
     */
    private val dir = Path.of("stubs/yoga-server")
    /**
     * The port is read back later through port(), so no URL below hard-codes it.
     */
    private val yogaServer = YogaServer(dir.resolve("schema.graphqls"), dir.resolve("data.json")).start(0)
    private val cmServer = MockWebServer()

    @After
    fun tearDown() {
        // Koin is stopped so that the next test's startKoin does not meet a context that is
        // already running.
        stopKoin()
        yogaServer.stop()
        cmServer.shutdown()
    }

    @Test
    fun sessionIsKeptUntilTheServiceRefusesAFurtherStream() = runBlocking {
        // Only a DELETE gets 204, and only a path ending in /user-1 gets 201. Every other request,
        // such as a further call on the created session, gets 409 with the body "limit", which is
        // the refusal the test waits for.
        cmServer.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.method == "DELETE" -> MockResponse().setResponseCode(204)
                // The 201 hands back the session path s1 in Location, and sets Date and Expires to
                // the same moment.
                request.path!!.endsWith("/user-1") -> MockResponse().setResponseCode(201)
                    .setHeader("Location", "/v2/sessions/satellite-two/user-1/s1")
                    .setHeader("Date", Date()).setHeader("Expires", Date())
                else -> MockResponse().setResponseCode(409).setBody("limit")
            }
        }
        cmServer.start()
        startKoin { modules(graphQLModule) }
        val yoga = YogaService(ApolloContext(RuntimeEnvironment.getApplication(),
            "http://127.0.0.1:${yogaServer.port()}/graphql?brand=main&mode=live&platform=android", "app", "1.0", false, { emptyMap() }),
            Moshi.Builder().build())
        // The copied AdobePass points the monitor at the server's /cm URL, so every request path
        // begins with /cm, as asserted below.
        val config = TestConfig.config("BASE" to "").let {
            it.copy(vendor = it.vendor.copy(adobePass = AdobePass("", cmServer.url("/cm").toString(), "app-id", true)))
        }
        val user = object : AuthRepository<AdobeUser> {
            override fun observeCurrentUser() = emptyFlow<AuthState>()
            // The provider id "satellite-two" and user id "user-1" become the two last path
            // segments of the session URL.
            override suspend fun currentUser() = AdobeUser("satellite-two", userId = "user-1")
            override suspend fun login(params: AuthRepository.LoginParams) = AuthState.SignedOut
            override suspend fun logout() = AuthState.SignedOut
            override suspend fun getMediaToken(mrss: String) = ""
        }
        // SupervisorJob keeps a failing child from cancelling the monitor's other coroutines in
        // this scope.
        val monitor = ConcurrencyMonitor(ConcurrencyMonitoringRepository(), GetConfigUseCase(TestConfig.repository(config)), user,
            MVPDRepository(yoga, CoroutineDispatchersHolder(Dispatchers.IO, Dispatchers.IO)), CoroutineScope(SupervisorJob() + Dispatchers.IO))

        // UNDISPATCHED runs the collector until it suspends inside first(), so it is already
        // listening when start() runs and cannot miss a refusal emitted right away.
        val refusal = async(start = CoroutineStart.UNDISPATCHED) { monitor.tooManyStreams.first() }
        monitor.start()

        // withTimeout makes the test fail after 10 s instead of hanging if no refusal comes.
        assertEquals("limit", withTimeout(10_000) { refusal.await() }.message)
        // takeRequest returns requests in arrival order, so the first request must be the session
        // creation.
        assertEquals("/cm/v2/sessions/satellite-two/user-1", cmServer.takeRequest().path)
        // The second request must carry exactly this Basic Authorization header.
        assertEquals("Basic YXBwLWlkOg==", cmServer.takeRequest().getHeader("Authorization"))
        // takeRequest returns null after 5 s with no request, and !! turns that into a failure.
        // The DELETE targets the Location path with the /cm prefix added.
        val close = cmServer.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("DELETE /cm/v2/sessions/satellite-two/user-1/s1", "${close.method} ${close.path}")
    }
}
