/*
 * Creates VideoTrackingHandler objects for Dagger from four providers: video tracking, global
 * analytics data, an analytics attribute manager and a StreamSense tracker. It takes the same
 * three dependencies as LiveStreamTrackingHandler_Factory plus that tracker. get() resolves all
 * four in order and hands them to newInstance, which calls the handler constructor directly.
 */
package com.prinoza.android.tveapps.interactor.videoplayer;

import javax.inject.Provider;

import com.prinoza.mobile.domain.interactors.analytics.GlobalAnalyticsDataUseCase;

import analytics.app.shared.core.AnalyticsAttributeManager;
import analytics.app.shared.core.streaming.StreamSenseTracker;

import dagger.internal.Factory;

import media.app.shared.core.interactor.tracking.VideoTrackingUseCase;

public final class VideoTrackingHandler_Factory implements Factory<VideoTrackingHandler> {
    private final Provider<VideoTrackingUseCase> videoTrackingUseCaseProvider;

    private final Provider<GlobalAnalyticsDataUseCase> analyticsDataUseCaseProvider;

    private final Provider<AnalyticsAttributeManager> analyticsAttributeManagerProvider;

    /**
     * Supplies the StreamSense tracker passed as the handler's fourth constructor argument.
     */
    private final Provider<StreamSenseTracker> streamSenseProvider;

    /**
     * Stores the four providers without calling them.
     */
    public VideoTrackingHandler_Factory(Provider<VideoTrackingUseCase> videoTrackingUseCaseProvider, Provider<GlobalAnalyticsDataUseCase> analyticsDataUseCaseProvider, Provider<AnalyticsAttributeManager> analyticsAttributeManagerProvider, Provider<StreamSenseTracker> streamSenseProvider) {
        this.videoTrackingUseCaseProvider = videoTrackingUseCaseProvider;
        this.analyticsDataUseCaseProvider = analyticsDataUseCaseProvider;
        this.analyticsAttributeManagerProvider = analyticsAttributeManagerProvider;
        this.streamSenseProvider = streamSenseProvider;
    }

    /**
     * Static equivalent of the constructor, with the providers in the same order.
     */
    public static VideoTrackingHandler_Factory create(Provider<VideoTrackingUseCase> videoTrackingUseCaseProvider, Provider<GlobalAnalyticsDataUseCase> analyticsDataUseCaseProvider, Provider<AnalyticsAttributeManager> analyticsAttributeManagerProvider, Provider<StreamSenseTracker> streamSenseProvider) {
        return new VideoTrackingHandler_Factory(videoTrackingUseCaseProvider, analyticsDataUseCaseProvider, analyticsAttributeManagerProvider, streamSenseProvider);
    }

    /**
     * Bypasses the providers; arguments go to the constructor in the same positional order.
     */
    public static VideoTrackingHandler newInstance(VideoTrackingUseCase videoTrackingUseCase, GlobalAnalyticsDataUseCase analyticsDataUseCase, AnalyticsAttributeManager analyticsAttributeManager, StreamSenseTracker streamSense) {
        return new VideoTrackingHandler(videoTrackingUseCase, analyticsDataUseCase, analyticsAttributeManager, streamSense);
    }

    @Override
    public VideoTrackingHandler get() {
        // Providers are resolved left to right on each call, so every get() builds a new handler
        // with dependencies looked up again.
        return newInstance(videoTrackingUseCaseProvider.get(), analyticsDataUseCaseProvider.get(), analyticsAttributeManagerProvider.get(), streamSenseProvider.get());
    }
}
