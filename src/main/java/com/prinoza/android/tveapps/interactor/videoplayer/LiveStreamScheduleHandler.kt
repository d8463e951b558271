/*
 * Keeps a live-stream schedule subscription running between a player Start and the next Stop or
 * Release. Each changed schedule is pushed into the actions subject as a LiveStreamScheduleUpdated
 * message. At most one subscription is held, because starting again disposes the previous one.
 */
package com.prinoza.android.tveapps.interactor.videoplayer

import aetn.android.dralavel.player.PlayerMessage
import aetn.android.dralavel.player.PlayerMessageHandler
import com.prinoza.mobile.domain.boundaries.ILogger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import z.b.m0.b

class LiveStreamScheduleHandler(
    val liveStreamScheduleService: LiveStreamScheduleService,
    val actions: b<PlayerMessage>,
    val logger: ILogger
) : PlayerMessageHandler {

    private var updateLiveStreamScheduleSubscription: Disposable? = null

    override fun handle(playerMsg: PlayerMessage) {
        when (playerMsg) {
            is PlayerMessage.Start -> {
                startUpdatingLiveStreamScheduleU()
            }
            is PlayerMessage.Stop, is PlayerMessage.Release -> {
                stopUpdatingLiveStream()
            }
        }
    }

    private fun startUpdatingLiveStreamScheduleU() {
        // Disposing first stops a repeated Start from leaving two schedule streams feeding
        // actions.
        stopUpdatingLiveStream()
        updateLiveStreamScheduleSubscription = liveStreamScheduleService
            .updateLiveStreamSchedule()
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                logger.d("LiveStreamScheduleHandler:: $it", false)
                // This runs on the main thread, so actions subscribers receive updates there.
                actions.onNext(PlayerMessage.LiveStreamScheduleUpdated(it))
            }, {
                // Errors are only logged; the stream ends and is not restarted until the next
                // Start.
                logger.d("LiveStreamScheduleHandler:: $it", false)
            })
    }

    private fun stopUpdatingLiveStream() {
        // The field keeps pointing at the disposed subscription until the next start replaces it.
        updateLiveStreamScheduleSubscription?.takeUnless { it.isDisposed }?.dispose()
    }

}
