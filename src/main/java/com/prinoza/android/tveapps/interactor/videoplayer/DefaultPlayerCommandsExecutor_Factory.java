/*
 * Creates DefaultPlayerCommandsExecutor objects for Dagger from nine providers, one per
 * constructor argument. create() or the constructor stores the providers, and get() resolves all
 * nine at call time and hands them to newInstance, which calls the executor constructor directly.
 * The providers are kept rather than their values, so each get() may obtain different dependency
 * instances depending on how they are bound.
 */
package com.prinoza.android.tveapps.interactor.videoplayer;

import aetn.android.dralavel.player.ContinuousPlaying;
import aetn.android.dralavel.player.VideoPlayer;

import android.app.Activity;

import javax.inject.Provider;

import com.prinoza.android.tveapps.app.chromecast.CastManager;

import media.app.shared.core.interactor.rating.RateAppHandler;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

public final class DefaultPlayerCommandsExecutor_Factory implements Factory<DefaultPlayerCommandsExecutor> {
    /**
     * One provider per constructor parameter, kept in the same order the constructor takes them.
     */
    private final Provider<VideoPlayer> videoPlayerProvider;

    private final Provider<SsoChecker> ssoCheckerProvider;

    private final Provider<CastManager> castManagerProvider;

    private final Provider<SaveVideoUseCase> saveVideoUseCaseProvider;

    private final Provider<FetchVideoForPlaybackUseCase> fetchVideoForPlaybackUseCaseProvider;

    private final Provider<RateAppHandler> rateAppHandlerProvider;

    /**
     * The Activity comes from a provider too, so each executor gets whichever Activity the binding
     * yields when get() runs.
     */
    private final Provider<Activity> activityProvider;

    private final Provider<ContinuousPlaying> continuousPlayingProvider;

    /**
     * Supplies the Scheduler passed last to the executor constructor.
     */
    private final Provider<Scheduler> schedulerProvider;

    /**
     * Stores the providers without calling them; nothing is resolved until get().
     */
    public DefaultPlayerCommandsExecutor_Factory(Provider<VideoPlayer> videoPlayerProvider, Provider<SsoChecker> ssoCheckerProvider, Provider<CastManager> castManagerProvider, Provider<SaveVideoUseCase> saveVideoUseCaseProvider, Provider<FetchVideoForPlaybackUseCase> fetchVideoForPlaybackUseCaseProvider, Provider<RateAppHandler> rateAppHandlerProvider, Provider<Activity> activityProvider, Provider<ContinuousPlaying> continuousPlayingProvider, Provider<Scheduler> schedulerProvider) {
        this.videoPlayerProvider = videoPlayerProvider;
        this.ssoCheckerProvider = ssoCheckerProvider;
        this.castManagerProvider = castManagerProvider;
        this.saveVideoUseCaseProvider = saveVideoUseCaseProvider;
        this.fetchVideoForPlaybackUseCaseProvider = fetchVideoForPlaybackUseCaseProvider;
        this.rateAppHandlerProvider = rateAppHandlerProvider;
        this.activityProvider = activityProvider;
        this.continuousPlayingProvider = continuousPlayingProvider;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Static entry point equivalent to the constructor, taking the providers in the same order.
     */
    public static DefaultPlayerCommandsExecutor_Factory create(Provider<VideoPlayer> videoPlayerProvider, Provider<SsoChecker> ssoCheckerProvider, Provider<CastManager> castManagerProvider, Provider<SaveVideoUseCase> saveVideoUseCaseProvider, Provider<FetchVideoForPlaybackUseCase> fetchVideoForPlaybackUseCaseProvider, Provider<RateAppHandler> rateAppHandlerProvider, Provider<Activity> activityProvider, Provider<ContinuousPlaying> continuousPlayingProvider, Provider<Scheduler> schedulerProvider) {
        return new DefaultPlayerCommandsExecutor_Factory(videoPlayerProvider, ssoCheckerProvider, castManagerProvider, saveVideoUseCaseProvider, fetchVideoForPlaybackUseCaseProvider, rateAppHandlerProvider, activityProvider, continuousPlayingProvider, schedulerProvider);
    }

    /**
     * Builds an executor from ready values, bypassing the providers; the nine arguments are passed
     * straight through in constructor order.
     */
    public static DefaultPlayerCommandsExecutor newInstance(VideoPlayer videoPlayer, SsoChecker ssoChecker, CastManager castManager, SaveVideoUseCase saveVideoUseCase, FetchVideoForPlaybackUseCase fetchVideoForPlaybackUseCase, RateAppHandler rateAppHandler, Activity activity, ContinuousPlaying continuousPlaying, Scheduler scheduler) {
        return new DefaultPlayerCommandsExecutor(videoPlayer, ssoChecker, castManager, saveVideoUseCase, fetchVideoForPlaybackUseCase, rateAppHandler, activity, continuousPlaying, scheduler);
    }

    @Override
    public DefaultPlayerCommandsExecutor get() {
        // All nine providers are asked in parameter order, left to right, before the constructor
        // runs, so a provider that throws stops construction.
        return newInstance(videoPlayerProvider.get(), ssoCheckerProvider.get(), castManagerProvider.get(), saveVideoUseCaseProvider.get(), fetchVideoForPlaybackUseCaseProvider.get(), rateAppHandlerProvider.get(), activityProvider.get(), continuousPlayingProvider.get(), schedulerProvider.get());
    }
}
