/*
 * Links a concurrency session to the player lifecycle by reacting to player messages: a loaded
 * video starts a session through ConcurrencyMonitoringService, and stop or release ends it.
 * Failures on the session stream become messages on actions: an error, then stop, release and
 * exit. Start and stop share the stored subscription and the active flag, which keep one session
 * per playback.
 */
package com.prinoza.android.tveapps.interactor.concurrency

import aetn.android.dralavel.player.PlayerError
import aetn.android.dralavel.player.PlayerMsg
import aetn.android.dralavel.player.PlayerMsgHandler
import com.prinoza.android.tveapps.data.concurrency.TooManyStreamsException
import com.prinoza.mobile.domain.boundaries.ILogger
import io.reactivex.disposables.Disposable
import z.b.d0.b.a
import z.b.m0.b

class ConcurrencyMonitoringHandler(
    val concurrencyMonitoringService: ConcurrencyMonitoringService,
    val actions: b<PlayerMsg>,
    val logger: ILogger
) : PlayerMsgHandler {

    private var concurrencyMonitoringSubscription: Disposable? = null

    private var isSessionActive: Boolean = false

    private fun startConcurrency(isBehindWall: Boolean) {
        // Only errors reach the player; each session the stream emits is just logged.
        concurrencyMonitoringSubscription =
                concurrencyMonitoringService
                    .startSession(isBehindWall)
                    .subscribeOn(z.b.l0.a.c())
                    .observeOn(a.a())
                    .subscribe({
                        logger.d(it.toString(), false)
                    }, { throwable ->
                        logger.d(throwable.message, false)
                        // The error goes out before the stop sequence. TooManyStreamsException
                        // becomes a TooManyStreams error carrying its message, and any other
                        // failure becomes a general error.
                        handleErrorMessage(throwable)
                        stopPlayback()
                    })
    }

    private fun stopConcurrency(){
        concurrencyMonitoringSubscription?.let {
            if(!it.isDisposed) it.dispose()
        }

        // The subscription is still set after disposing, so closing is requested whenever a
        // session was started, even one filtered out because tracking was off; in that case the
        // service holds no session and returns an empty stream.
        concurrencyMonitoringSubscription?.let{
            concurrencyMonitoringService.closeSession()
                .subscribe({
                    logger.d("Close session ${it.sessionId}", false)
                }, {
                    logger.d(it.message, false)
                })}
        concurrencyMonitoringSubscription = null
    }

    private fun handleErrorMessage(throwable: Throwable) {
        val msg = if (throwable is TooManyStreamsException) {
            PlayerMsg.Error(PlayerError.TooManyStreams(throwable.message()))
        } else {
            PlayerMsg.Error(PlayerError.General)
        }
        actions.onNext(msg)
    }

    private fun stopPlayback() {
        actions.onNext(PlayerMsg.StopPlayback)
        actions.onNext(PlayerMsg.ReleasePlayer)
        actions.onNext(PlayerMsg.Exit)
    }

    // A session starts once per loaded video and ends when playback stops or is released
    override fun handle(playerMsg: PlayerMsg) {

        when (playerMsg) {
            is PlayerMsg.VideoLoaded -> {
                if (!isSessionActive) {
                    // A null isBehindWall counts as behind the wall.
                    startConcurrency(playerMsg.video.isBehindWall ?: true)
                    isSessionActive = true
                }
            }

            is PlayerMsg.Stop, is PlayerMsg.Release -> {
                stopConcurrency()
                isSessionActive = false
            }
        }
    }
}
