/*
 * Turns player messages into live schedule updates. An e0.n0_2 message starts a subscription to
 * LiveStreamScheduleService's schedule stream, and e0.m0 or e0.p disposes it. Each program video
 * the stream emits is logged and pushed into actions as an e0.t_2 message. The single
 * updateLiveStreamScheduleSubscription field holds the running subscription, and starting always
 * stops the previous one first, so repeated starts do not pile up subscriptions.
 */
package com.prinoza.android.tveapps.feature.videoplayer;

import com.prinoza.mobile.domain.boundaries.ILogger;
import com.prinoza.mobile.domain.entities.video.VideoEntity;

import f0.b.b0.b.a;
import f0.b.c0.b;
import f0.b.e0.g;

import j0.o.d.h;

import v.a.a.b.e0;
import v.a.a.b.l0;

public final class LiveStreamScheduleHandler implements l0 {
    private final LiveStreamScheduleService liveStreamScheduleService;

    private final f0.b.k0.b<e0> actions;

    private final ILogger logger;

    b updateLiveStreamScheduleSubscription;

    private final void startUpdatingLiveStreamScheduleU() {
        // Disposing first matters because the field is overwritten below. Without it, an earlier
        // subscription would keep running with no reference left to dispose it.
        stopUpdatingLiveStream();
        // Consecutive equal entities are dropped, so a repeated schedule cycle that returns the
        // same program does not emit a second e0.t_2.
        b subscription = liveStreamScheduleService.updateLiveStreamSchedule()
                .distinctUntilChanged()
                .subscribeOn(f0.b.j0.a.c())
                .observeOn(a.a())
                .subscribe(new g<VideoEntity>() {
                    @Override
                    public final void accept(VideoEntity it) {
                        ILogger logger = getLogger();
                        StringBuilder builder = new StringBuilder();
                        builder.append("LiveStreamScheduleHandler:: ");
                        builder.append(it);
                        logger.d(builder.toString(), false);

                        actions.onNext(new e0.t_2(it));
                    }
                }, new g<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        // Errors are only logged. The stream ends with the error, so updates stop
                        // until the next e0.n0_2 restarts them.
                        logger.d("LiveStreamScheduleHandler:: " + it, false);
                    }
                });
        h.b(subscription, "liveStreamScheduleServic…false)\n                })");
        updateLiveStreamScheduleSubscription = subscription;
    }

    private final void stopUpdatingLiveStream() {

        // Only a non-null subscription that is not yet disposed is disposed. The field is never
        // cleared, so it keeps the disposed subscription afterwards.
        if (updateLiveStreamScheduleSubscription != null) {
            // We've already defined the subscription, so, we're free to check if it was disposed or not

            if (!updateLiveStreamScheduleSubscription.isDisposed()) {
                updateLiveStreamScheduleSubscription.dispose();
            }
        }
    }

    public final f0.b.k0.b<e0> getActions() {
        return actions;
    }

    public final LiveStreamScheduleService getLiveStreamScheduleService() {
        return liveStreamScheduleService;
    }

    public final ILogger getLogger() {
        return logger;
    }

    public LiveStreamScheduleHandler(LiveStreamScheduleService liveStreamScheduleService, f0.b.k0.b<e0> actions, ILogger logger) {
        super();
        this.liveStreamScheduleService = liveStreamScheduleService;
        this.actions = actions;
        this.logger = logger;
    }

    // Throws when the subscription has not been set yet
    public static final b access$getUpdateLiveStreamScheduleSubscription$p(LiveStreamScheduleHandler handler) {
        b subscription = handler.updateLiveStreamScheduleSubscription;
        if (subscription == null) {
            h.j("updateLiveStreamScheduleSubscription");
            throw null;
        }
        return subscription;
    }

    /**
     * Message types other than e0.n0_2, e0.m0 and e0.p are ignored.
     */
    public void handle(e0 playerMsg) {
        h.c(playerMsg, "playerMsg");
        if ((playerMsg instanceof e0.n0_2)) {
            startUpdatingLiveStreamScheduleU();
        } else if (playerMsg instanceof e0.m0 || playerMsg instanceof e0.p) {
            stopUpdatingLiveStream();
        }
    }
}
