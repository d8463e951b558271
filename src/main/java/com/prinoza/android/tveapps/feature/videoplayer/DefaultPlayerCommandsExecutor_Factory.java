/*
 * Builds DefaultPlayerCommandsExecutor instances from ten providers, one for each constructor
 * argument. The constructor and create only store the providers. get() asks each provider for a
 * value in constructor order and hands the values to newInstance, which calls the executor's
 * constructor directly. newInstance can also be called on its own when every dependency is already
 * at hand, skipping the providers.
 */
package com.prinoza.android.tveapps.feature.videoplayer;

import android.app.Activity;

import com.prinoza.android.tveapps.app.chromecast.a0;
import com.prinoza.android.tveapps.app.t0.g;
import com.prinoza.mobile.domain.interactors.video.SaveVideoUseCase;

import f0.b.v_2;

import h0.a.a;

import k.b.a.a.e.f.e;

import v.a.a.b.k_2;
import v.a.a.b.p0;

import y.b.b;

/**
 * Implements y.b.b for the executor. Each h0.a.a field holds the provider for one constructor
 * argument and is read only in get().
 */
public final class DefaultPlayerCommandsExecutor_Factory implements b<DefaultPlayerCommandsExecutor> {
    private final a<p0> videoPlayerProvider;
    private final a<SsoChecker> ssoCheckerProvider;
    private final a<a0> castManagerProvider;
    private final a<SaveVideoUseCase> saveVideoUseCaseProvider;
    private final a<FetchVideoForPlaybackUseCase> fetchVideoForPlaybackUseCaseProvider;
    private final a<e> rateAppHandlerProvider;
    private final a<g> navigatorProvider;
    /**
     * The executor holds whichever Activity this provider returns when get() runs, and its exit
     * command finishes that activity.
     */
    private final a<Activity> activityProvider;
    private final a<k_2> continuousPlayingProvider;
    private final a<v_2> schedulerProvider;

    public DefaultPlayerCommandsExecutor_Factory(a<p0> videoPlayerProvider, a<SsoChecker> ssoCheckerProvider, a<a0> castManagerProvider, a<SaveVideoUseCase> saveVideoUseCaseProvider, a<FetchVideoForPlaybackUseCase> fetchVideoForPlaybackUseCaseProvider, a<e> rateAppHandlerProvider, a<g> navigatorProvider, a<Activity> activityProvider, a<k_2> continuousPlayingProvider, a<v_2> schedulerProvider) {
        this.videoPlayerProvider = videoPlayerProvider;
        this.ssoCheckerProvider = ssoCheckerProvider;
        this.castManagerProvider = castManagerProvider;
        this.saveVideoUseCaseProvider = saveVideoUseCaseProvider;
        this.fetchVideoForPlaybackUseCaseProvider = fetchVideoForPlaybackUseCaseProvider;
        this.rateAppHandlerProvider = rateAppHandlerProvider;
        this.navigatorProvider = navigatorProvider;
        this.activityProvider = activityProvider;
        this.continuousPlayingProvider = continuousPlayingProvider;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Takes the same ten providers in the same order as the constructor; keep both in step with
     * the executor's constructor when a dependency is added or removed.
     */
    public static DefaultPlayerCommandsExecutor_Factory create(a<p0> videoPlayerProvider, a<SsoChecker> ssoCheckerProvider, a<a0> castManagerProvider, a<SaveVideoUseCase> saveVideoUseCaseProvider, a<FetchVideoForPlaybackUseCase> fetchVideoForPlaybackUseCaseProvider, a<e> rateAppHandlerProvider, a<g> navigatorProvider, a<Activity> activityProvider, a<k_2> continuousPlayingProvider, a<v_2> schedulerProvider) {
        return new DefaultPlayerCommandsExecutor_Factory(videoPlayerProvider, ssoCheckerProvider, castManagerProvider, saveVideoUseCaseProvider, fetchVideoForPlaybackUseCaseProvider, rateAppHandlerProvider, navigatorProvider, activityProvider, continuousPlayingProvider, schedulerProvider);
    }

    public static DefaultPlayerCommandsExecutor newInstance(p0 videoPlayer, SsoChecker ssoChecker, a0 castManager, SaveVideoUseCase saveVideoUseCase, FetchVideoForPlaybackUseCase fetchVideoForPlaybackUseCase, e rateAppHandler, g navigator, Activity activity, k_2 continuousPlaying, v_2 scheduler) {
        return new DefaultPlayerCommandsExecutor(videoPlayer, ssoChecker, castManager, saveVideoUseCase, fetchVideoForPlaybackUseCase, rateAppHandler, navigator, activity, continuousPlaying, scheduler);
    }

    @Override
    public DefaultPlayerCommandsExecutor get() {
        // Every get() call asks all ten providers again, from videoPlayer through scheduler, and
        // builds a new executor. The executor's constructor passes each returned value to h.c.
        return newInstance(videoPlayerProvider.get(), ssoCheckerProvider.get(), castManagerProvider.get(), saveVideoUseCaseProvider.get(), fetchVideoForPlaybackUseCaseProvider.get(), rateAppHandlerProvider.get(), navigatorProvider.get(), activityProvider.get(), continuousPlayingProvider.get(), schedulerProvider.get());
    }
}
