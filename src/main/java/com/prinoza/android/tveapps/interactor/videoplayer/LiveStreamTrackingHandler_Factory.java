/*
 * Creates LiveStreamTrackingHandler objects for Dagger from three providers: video tracking,
 * global analytics data and an analytics attribute manager. create() or the constructor keeps the
 * providers, and get() resolves them in that order and passes the values to newInstance, which
 * calls the handler constructor directly.
 */
package com.prinoza.android.tveapps.interactor.videoplayer;

import javax.inject.Provider;

import com.prinoza.mobile.domain.interactors.analytics.GlobalAnalyticsDataUseCase;

import analytics.app.shared.core.AnalyticsAttributeManager;

import dagger.internal.Factory;

import media.app.shared.core.interactor.tracking.VideoTrackingUseCase;

public final class LiveStreamTrackingHandler_Factory implements Factory<LiveStreamTrackingHandler> {
    /**
     * Providers are stored rather than their values, so dependencies are looked up on each get()
     * call.
     */
    private final Provider<VideoTrackingUseCase> videoTrackingUseCaseProvider;

    private final Provider<GlobalAnalyticsDataUseCase> analyticsDataUseCaseProvider;

    private final Provider<AnalyticsAttributeManager> analyticsAttributeManagerProvider;

    public LiveStreamTrackingHandler_Factory(Provider<VideoTrackingUseCase> videoTrackingUseCaseProvider, Provider<GlobalAnalyticsDataUseCase> analyticsDataUseCaseProvider, Provider<AnalyticsAttributeManager> analyticsAttributeManagerProvider) {
        this.videoTrackingUseCaseProvider = videoTrackingUseCaseProvider;
        this.analyticsDataUseCaseProvider = analyticsDataUseCaseProvider;
        this.analyticsAttributeManagerProvider = analyticsAttributeManagerProvider;
    }

    /**
     * Same as the constructor, offered as a static entry point.
     */
    public static LiveStreamTrackingHandler_Factory create(Provider<VideoTrackingUseCase> videoTrackingUseCaseProvider, Provider<GlobalAnalyticsDataUseCase> analyticsDataUseCaseProvider, Provider<AnalyticsAttributeManager> analyticsAttributeManagerProvider) {
        return new LiveStreamTrackingHandler_Factory(videoTrackingUseCaseProvider, analyticsDataUseCaseProvider, analyticsAttributeManagerProvider);
    }

    /**
     * Skips the providers when the caller already has the three dependencies.
     */
    public static LiveStreamTrackingHandler newInstance(VideoTrackingUseCase videoTrackingUseCase, GlobalAnalyticsDataUseCase analyticsDataUseCase, AnalyticsAttributeManager analyticsAttributeManager) {
        return new LiveStreamTrackingHandler(videoTrackingUseCase, analyticsDataUseCase, analyticsAttributeManager);
    }

    @Override
    public LiveStreamTrackingHandler get() {
        // Each call resolves all three providers again and yields a new handler.
        return newInstance(videoTrackingUseCaseProvider.get(), analyticsDataUseCaseProvider.get(), analyticsAttributeManagerProvider.get());
    }
}
