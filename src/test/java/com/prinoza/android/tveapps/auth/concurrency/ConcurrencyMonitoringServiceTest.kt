/*
 * Tests ConcurrencyMonitoringService against an in-memory ConcurrencyMonitoringApi that logs each
 * call to calls and answers with 30-second sessions. setUp swaps the computation scheduler for a
 * TestScheduler, so the service's timed heartbeats fire only when the test advances virtual time.
 * RxJavaPlugins.reset in tearDown restores the scheduler for other tests. Each test builds its own
 * service, so the calls list and the scheduler are the only state the tests share.
 */
package com.prinoza.android.tveapps.auth.concurrency

import com.prinoza.mobile.domain.boundaries.ILogger
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import java.util.Date
import java.util.concurrent.TimeUnit

class ConcurrencyMonitoringServiceTest {

    /**
     * A virtual clock: advanceTimeBy runs every task that falls due by the new time, in order.
     */
    private val scheduler = TestScheduler()
    private val calls = mutableListOf<String>()

    /** Answers like the session server: new sessions and heartbeats last 30 s, or fail with [createError]. */
    private inner class FakeApi(private val createError: HttpException? = null) : ConcurrencyMonitoringApi {
        // Each session starts at epoch 0 and expires at 30_000 ms. The test expects the first
        // heartbeat exactly 30 s after creation.
        private fun session(id: String) = Session(id, Date(0), Date(30_000))

        override fun createNewSession(idp: String, subject: String, hbaStatus: Boolean): Observable<Session> {
            calls += "create $idp/$subject hba=$hbaStatus"
            // When createError is set, every create fails with it; this is how the conflict test
            // gets its 409.
            return createError?.let { Observable.error(it) } ?: Observable.just(session("s1"))
        }

        override fun keepSessionAlive(idp: String, subject: String, sessionId: String): Observable<Session> {
            calls += "keepAlive $sessionId"
            return Observable.just(session(sessionId))
        }

        override fun stopSession(idp: String, subject: String, sessionId: String): Observable<Session> {
            calls += "stop $sessionId"
            return Observable.just(session(sessionId))
        }
    }

    private val logger = object : ILogger {
        override fun d(msg: String?, includeDeviceInfo: Boolean) {}
        override fun e(msg: String?, includeDeviceInfo: Boolean) {}
        override fun e(ex: Throwable?) {}
        override fun i(msg: String?, includeDeviceInfo: Boolean) {}
    }

    /**
     * The third string is the one that comes back as mvpdName in the conflict test.
     */
    private fun service(api: ConcurrencyMonitoringApi, tracking: Boolean = true) =
        ConcurrencyMonitoringService(api, tracking, "idp", "user", "Cable One", "true", logger)

    @Before
    fun setUp() {
        // The handler must be installed before any service schedules work, so that its interval
        // runs on the TestScheduler.
        RxJavaPlugins.setComputationSchedulerHandler { scheduler }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
    }

    @Test
    fun sessionSendsHeartbeatsAfterEachPeriodAndClosesWithItsId() {
        val service = service(FakeApi())
        // test() subscribes to the Observable, and subscribing is what triggers the create call.
        val observer = service.startSession(true).test()

        assertEquals(listOf("create idp/user hba=true"), calls)
        // At exactly 30 s the first keep-alive fires, for session s1.
        scheduler.advanceTimeBy(30_000, TimeUnit.MILLISECONDS)
        assertEquals("keepAlive s1", calls.last())
        // Another 30_001 ms passes, with at least one more heartbeat. The observer still holds one
        // value, so heartbeats emit no new values.
        scheduler.advanceTimeBy(30_001, TimeUnit.MILLISECONDS)
        observer.assertValueCount(1)

        // The close uses the stored session id s1.
        service.closeSession().test().assertComplete()
        assertEquals("stop s1", calls.last())
    }

    @Test
    fun noApiCallWhenTrackingOrHbaIsOffOrNoSessionWasOpened() {
        // Each of these three cases completes silently without touching the API: tracking off, the
        // HBA flag false, and a close with no open session.
        service(FakeApi(), tracking = false).startSession(true).test().assertNoValues().assertComplete()
        service(FakeApi()).startSession(false).test().assertNoValues().assertComplete()
        service(FakeApi()).closeSession().test().assertNoValues().assertComplete()
        assertTrue(calls.isEmpty())
    }

    @Test
    fun conflictBecomesTooManyStreamsWithTheServersAdvice() {
        // The first associatedAdvice entry supplies both the message and the threshold.
        val body = """{"associatedAdvice":[{"message":"Too many streams","threshold":3}]}"""
        val conflict = HttpException(Response.error<Session>(409, body.toResponseBody("application/json".toMediaType())))

        // single() requires exactly one error.
        val error = service(FakeApi(conflict)).startSession(true).test().errors().single()

        // The cast fails the test if the 409 was mapped to any other error type.
        error as TooManyStreamsException
        assertEquals("Too many streams", error.message())
        assertEquals(3, error.maxNumberOfSessions())
        assertEquals("Cable One", error.mvpdName)
    }
}
