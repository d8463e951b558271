/*
 * Keeps a concurrency session alive on the remote API. startSession does nothing unless tracking
 * is enabled and the content is behind the wall; otherwise it creates a session, waits out its
 * lifetime, then calls keepSessionAlive again and again. Conflict errors become
 * TooManyStreamsException, Gone errors start over with a new session, and other errors pass
 * through. The created session is kept so closeSession can stop it.
 */
package com.prinoza.android.tveapps.interactor.concurrency

import com.prinoza.android.tveapps.api.concurrency.ConcurrencyMonitoringApi
import com.prinoza.android.tveapps.data.concurrency.ConcurrencyResponseCode
import com.prinoza.android.tveapps.data.concurrency.Session
import com.prinoza.android.tveapps.data.concurrency.TooManyStreamsException
import com.prinoza.mobile.domain.boundaries.ILogger
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import retrofit2.HttpException

private const val SESSION_ID_DEFAULT_VALUE = ""

/**
 * Concurrency monitoring service
 *
 * Flow: `createNewSession() -> updateHeartbeat()`
 *
 * As Gone is returned then a new Session is obtained
 * As Conflict is returned then [TooManyStreamsException] is thrown
 * Other errors are passed on
 *
 */

class ConcurrencyMonitoringService(
    private val concurrencyMonitoringApi: ConcurrencyMonitoringApi,
    private val concurrencyTracking: Boolean,
    private val idp: String,
    private val subject: String,
    private val mvpdName: String,
    private val hbaStatus: String,
    private val logger: ILogger
) {
    private var session: Session? = null


    /**
     * If the filter drops the value, the stream completes without any API call, for example when
     * tracking is on but isBehindWall is false.
     */
    fun startSession(isBehindWall: Boolean) =

        isConcurrencyTrackingEnable(isBehindWall)
            .concatMap { createNewSession() }


    /**
     * hbaStatus counts as true only if it reads "true" in any letter case; an empty or any other
     * value gives false.
     */
    private fun createNewSession() = concurrencyMonitoringApi
        .createNewSession(
            idp, subject, hbaStatus.takeIf { it.isNotEmpty() }.toBoolean()
        )
        .concatMap { session ->
            this.session = session
            // The first heartbeat waits the lifetime the server reports, expiry minus current
            // time: a 60000 ms gap fires it after one minute.
            Observable.timer(session.expireDate.time - session.currentDate.time, TimeUnit.MILLISECONDS)
                .flatMap { updateHeartbeat(session.sessionId) }
        }.onErrorResumeNext { throwable: Throwable ->
            handleException(throwable)
        }

    private fun handleException(e: Throwable): Observable<Session> {
        return when (e) {
            is HttpException -> handleHttpException(e)
            else -> Observable.error(e)
        }
    }

    private fun handleHttpException(e: HttpException): Observable<Session> {
        return when (e.code()) {
            // Request sent from a registered endpoint exceeding the max number of concurrent streams
            ConcurrencyResponseCode.CONFLICT.code -> {
                Observable.error(
                    TooManyStreamsException(
                        mvpdName,
                        e.response().errorBody()?.string() ?: ""
                    )
                )
            }
            // The session is gone, a new one is created
            ConcurrencyResponseCode.GONE.code -> {
                // This restarts the whole create-and-heartbeat chain and stores the new session.
                createNewSession()
            }
            else -> Observable.error(e)
        }
    }

    private fun isConcurrencyTrackingEnable(isBehindWall: Boolean): Observable<Boolean> {
        return Observable.just(concurrencyTracking && isBehindWall)
            .filter { it }
    }

    /**
     * Each renewal waits the new lifetime plus 1 ms before emitting, and repeat then resubscribes,
     * so the next keepSessionAlive call follows every emission.
     */
    fun updateHeartbeat(sessionId: String = SESSION_ID_DEFAULT_VALUE): Observable<Session> {
        return concurrencyMonitoringApi.keepSessionAlive(
            idp, subject, sessionId
            //Add 1 ms to the expiry interval
        ).concatMap { session ->
            Observable.timer(
                session.expireDate.time - session.currentDate.time + 1,/*ms*/
                TimeUnit.MILLISECONDS/*ms*/
            ).map { session }
        }.onErrorResumeNext { throwable: Throwable ->
            handleException(throwable)
        }
            .repeat()
    }

    /**
     * The field is cleared before the stop request, so a second call gets an empty stream and
     * sends nothing.
     */
    fun closeSession() : Observable<Session>{
       return session?.let {
            session = null
            concurrencyMonitoringApi.stopSession(idp, subject, it.sessionId)
        } ?: Observable.empty()

    }


}
