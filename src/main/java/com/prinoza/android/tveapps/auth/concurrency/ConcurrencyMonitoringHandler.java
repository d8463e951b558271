/*
 * Starts and stops a concurrency-monitoring session in step with the messages passed to handle. An
 * e0.n0_2 message starts a session only while isSessionActive is false, and an e0.y_2 or e0.p
 * message stops it. startConcurrency keeps the subscription in concurrencyMonitoringSubscription.
 * stopConcurrency disposes that subscription and then asks the service to close the session. When
 * startSession fails, an e0.g error action and three further actions are pushed into actions.
 */
package com.prinoza.android.tveapps.auth.concurrency;

import com.prinoza.mobile.domain.boundaries.ILogger;

import f0.b.b0.b.a;
import f0.b.c0.b;
import f0.b.e0.g;

import kotlin.jvm.internal.Intrinsics;

import v.a.a.b.b0;
import v.a.a.b.e0;
import v.a.a.b.x;

public final class ConcurrencyMonitoringHandler implements x {

    private final ConcurrencyMonitoringService concurrencyMonitoringService;
    private final f0.b.k0.b<e0> actions;
    private final ILogger logger;
    /**
     * The set methods of ConcurrencyMonitoringHandler$stopConcurrency$1 and $2 assign this field
     * directly. It is null before the first start and after every stop.
     */
    b concurrencyMonitoringSubscription;
    /**
     * Prevents a second session from opening on repeated start messages. It is set after
     * startConcurrency returns and cleared on every stop message.
     */
    private boolean isSessionActive;

    public ConcurrencyMonitoringHandler(ConcurrencyMonitoringService concurrencyMonitoringService,
                                        f0.b.k0.b<e0> actions, ILogger logger) {
        Intrinsics.checkParameterIsNotNull(concurrencyMonitoringService, "concurrencyMonitoringService");
        Intrinsics.checkParameterIsNotNull(actions, "actions");
        Intrinsics.checkParameterIsNotNull(logger, "logger");
        this.concurrencyMonitoringService = concurrencyMonitoringService;
        this.actions = actions;
        this.logger = logger;
    }

    /**
     * Throws instead of returning null when no subscription is held, for example before the first
     * start message or after a stop.
     */
    public static final b access$getConcurrencyMonitoringSubscription$p(ConcurrencyMonitoringHandler handler) {
        b subscription = handler.concurrencyMonitoringSubscription;
        if (subscription == null) {
            Intrinsics.throwUninitializedPropertyAccessException("concurrencyMonitoringSubscription");
            throw null;
        }
        return subscription;
    }

    public f0.b.k0.b<e0> getActions() {
        return actions;
    }

    public ConcurrencyMonitoringService getConcurrencyMonitoringService() {
        return concurrencyMonitoringService;
    }

    public ILogger getLogger() {
        return logger;
    }

    @Override
    public void handle(e0 playerMsg) {
        Intrinsics.checkParameterIsNotNull(playerMsg, "playerMsg");
        // Repeated e0.n0_2 messages while a session is active are ignored, so at most one session
        // subscription is held at a time.
        if (playerMsg instanceof e0.n0_2) {
            e0.n0_2 startMsg = (e0.n0_2) playerMsg;
            if (!isSessionActive) {
                // The hbaStatus passed to startSession comes from isBehindWall() on the message's
                // c() value.
                startConcurrency(startMsg.c().isBehindWall());
                isSessionActive = true;
            }
        } else if ((playerMsg instanceof e0.y_2) || (playerMsg instanceof e0.p)) {
            // A stop can arrive without a prior start. stopConcurrency then finds a null
            // subscription and skips closeSession.
            stopConcurrency();
            isSessionActive = false;
        }
    }

    private final void startConcurrency(boolean hbaStatus) {
        // startSession is subscribed on the f0.b.j0.a.c() scheduler and its results are observed
        // on a.a(). On success the session is only logged.
        b bVar = concurrencyMonitoringService.startSession(hbaStatus).subscribeOn(f0.b.j0.a.c()).observeOn(a.a()).subscribe(new g<Session>() {
            @Override
            public final void accept(Session session) {
                ConcurrencyMonitoringHandler.this.getLogger().d(session.toString(), false);
            }
        }, new g<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                // On failure the order is log, then the error action, then the stop actions.
                // Listeners therefore receive the failure reason before the three stopPlayback
                // actions.
                ConcurrencyMonitoringHandler.this.getLogger().d(it.getMessage(), false);
                ConcurrencyMonitoringHandler concurrencyMonitoringHandler = ConcurrencyMonitoringHandler.this;
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                concurrencyMonitoringHandler.handleErrorMessage(it);
                ConcurrencyMonitoringHandler.this.stopPlayback();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(bVar, "concurrencyMonitoringSer\u2026back()\n                })");
        concurrencyMonitoringSubscription = bVar;
    }

    private final void stopConcurrency() {
        if (concurrencyMonitoringSubscription != null) {
            // Disposing first discards any pending startSession result, so its callbacks stop
            // firing once a stop message has arrived.
            if (!concurrencyMonitoringSubscription.isDisposed()) {
                concurrencyMonitoringSubscription.dispose();
            }
        }
        if (concurrencyMonitoringSubscription != null) {
            // closeSession is subscribed with no schedulers and no kept subscription. It runs on
            // whatever thread its Observable uses, and a later stop cannot cancel it.
            concurrencyMonitoringService.closeSession().subscribe(new g<Session>() {
                @Override
                public final void accept(Session session) {
                    ConcurrencyMonitoringHandler.this.getLogger().d("Close session " + session.getSessionId(), false);
                }
            }, new g<Throwable>() {
                @Override
                public final void accept(Throwable it) {
                    ConcurrencyMonitoringHandler.this.getLogger().d(it.getMessage(), false);
                }
            });
        }
        // Clearing the field makes a following stop skip closeSession until a new session starts.
        concurrencyMonitoringSubscription = null;
    }

    private final void handleErrorMessage(Throwable throwable) {
        // A TooManyStreamsException yields e0.g wrapping b0.e with the exception's advice message.
        // Any other failure yields e0.g wrapping b0.c.a.
        actions.onNext(throwable instanceof TooManyStreamsException ? new e0.g(new b0.e(((TooManyStreamsException) throwable).message())) : new e0.g(b0.c.a));
    }

    private final void stopPlayback() {
        // The same three actions are emitted in this fixed order for every failed start.
        actions.onNext(e0.o0_2.a);
        actions.onNext(e0.i0.a);
        actions.onNext(e0.g0.a);
    }
}
