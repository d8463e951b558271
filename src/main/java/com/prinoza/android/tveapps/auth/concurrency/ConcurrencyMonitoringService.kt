/*
 * Keeps a concurrency session alive when tracking is on. startSession checks the flag and hba,
 * then createNewSession creates and stores a session, waits the server-reported period and hands
 * off to updateHeartbeat, which renews it after each period until disposed. Both paths send errors
 * to handleException: CONFLICT becomes TooManyStreamsException, GONE starts a new session, and
 * others pass on. closeSession stops the last stored session, or completes empty if none exists.
 */
package com.prinoza.android.tveapps.auth.concurrency

import com.prinoza.mobile.domain.boundaries.ILogger
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import retrofit2.HttpException
import java.util.concurrent.TimeUnit

class ConcurrencyMonitoringService(private val concurrencyMonitoringApi: ConcurrencyMonitoringApi,
                                   private val concurrencyTracking: Boolean,
                                   private val idp: String,
                                   private val subject: String,
                                   private val mvpdName: String,
                                   private val hbaStatus: String,
                                   private val logger: ILogger) {

    private lateinit var session: Session

    private fun createNewSession(): Observable<Session> {

        // An empty hbaStatus counts as false; any other value is true only if it reads "true",
        // ignoring case.
        return concurrencyMonitoringApi.createNewSession(idp, subject, if (hbaStatus.isEmpty()) false else hbaStatus.toBoolean() ).concatMap {

            // Kept so closeSession can stop it, and replaced by each new session, including one
            // made after a GONE response.
            session = it

            // Start sending heartbeats once the new session's period has elapsed
            Observable.timer(it.expireDate.time - it.currentDate.time, TimeUnit.MILLISECONDS).flatMap { _ ->

                updateHeartbeat(it.sessionId)

            }

        }.onErrorResumeNext(Function<Throwable, ObservableSource<out Session>> { throwable ->
            handleException(throwable)
        })

    }

    private fun handleException(e: Throwable): Observable<Session> {

        return if (e is HttpException) {

            handleHttpException(e)

        } else {

            Observable.error(e)
        }
    }

    private fun handleHttpException(e: HttpException): Observable<Session> {

        return when (e.code()) {

            ConcurrencyResponseCode.CONFLICT.code -> {

                Observable.error(TooManyStreamsException(mvpdName, e.response()!!.errorBody()!!.string()))

            }

            ConcurrencyResponseCode.GONE.code -> {

                // The stream goes on with a fresh session and its own heartbeat loop instead of
                // failing.
                createNewSession()

            }

            else -> {

                Observable.error(e)

            }
        }

    }

    private fun isConcurrencyTrackingEnable(hba: Boolean): Observable<Boolean> {
               // The filter turns false into an empty stream, so startSession never calls
               // createNewSession and just completes.
               return Observable.just(concurrencyTracking && hba)
                       .filter { it }
    }

    internal fun updateHeartbeat(sessionId: String = ""): Observable<Session> {

        // After each timer emits and completes, repeat resubscribes and calls keepSessionAlive
        // again with the same sessionId, so the loop ends only on disposal or an unhandled error.
        return concurrencyMonitoringApi.keepSessionAlive(idp, subject, sessionId).concatMap {

            // Waits the server's reported period. For example, currentDate
            // 1000 ms and expireDate 31000 ms give a 30000 ms timer before the session is emitted.
            val delay = it.expireDate.time - it.currentDate.time

            Observable.timer(delay, TimeUnit.MILLISECONDS).map { _ ->

                it

            }

        }.onErrorResumeNext(Function<Throwable, ObservableSource<out Session>> { throwable ->

            handleException(throwable)

        }).repeat()
    }

    fun closeSession(): Observable<Session> {

       // The isInitialized check avoids reading session before any createNewSession has succeeded.
       return if (::session.isInitialized) concurrencyMonitoringApi.stopSession(idp, subject, session.sessionId) else Observable.empty()
    }

    fun startSession(hba: Boolean) : Observable<Session> {

        return isConcurrencyTrackingEnable(hba).concatMap{

            createNewSession()
        }
    }
}
