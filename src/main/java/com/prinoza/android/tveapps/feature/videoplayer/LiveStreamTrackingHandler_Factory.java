/*
 * Builds LiveStreamTrackingHandler instances from three dependency sources. create and the
 * constructor only store the sources, so nothing is resolved until get() is called. Each get()
 * call asks every source for a value and passes the values to newInstance, which constructs a new
 * handler. Handlers are therefore never reused between calls, though the values inside them may be
 * shared if the sources return shared values.
 */
package com.prinoza.android.tveapps.feature.videoplayer;

import com.prinoza.mobile.domain.interactors.analytics.GlobalAnalyticsDataUseCase;
import com.prinoza.mobile.domain.interactors.analytics.VideoTrackingUseCase;

import h0.a.a;

import v.a.a.a.f;

import y.b.b;

public final class LiveStreamTrackingHandler_Factory implements b<LiveStreamTrackingHandler> {
    private final a<VideoTrackingUseCase> videoTrackingUseCaseProvider;
    private final a<GlobalAnalyticsDataUseCase> analyticsDataUseCaseProvider;
    private final a<f> analyticsAttributeManagerProvider;

    public LiveStreamTrackingHandler_Factory(a<VideoTrackingUseCase> videoTrackingUseCaseProvider,
                                             a<GlobalAnalyticsDataUseCase> analyticsDataUseCaseProvider,
                                             a<f> analyticsAttributeManagerProvider) {
        this.videoTrackingUseCaseProvider = videoTrackingUseCaseProvider;
        this.analyticsDataUseCaseProvider = analyticsDataUseCaseProvider;
        this.analyticsAttributeManagerProvider = analyticsAttributeManagerProvider;
    }

    public static LiveStreamTrackingHandler_Factory create(a<VideoTrackingUseCase> videoTrackingUseCaseProvider,
                                                           a<GlobalAnalyticsDataUseCase> analyticsDataUseCaseProvider,
                                                           a<f> analyticsAttributeManagerProvider) {
        return new LiveStreamTrackingHandler_Factory(videoTrackingUseCaseProvider, analyticsDataUseCaseProvider,
                analyticsAttributeManagerProvider);
    }

    /**
     * Constructs a handler straight from given values, without any source. get() also goes through
     * it, so both paths build handlers the same way.
     */
    public static LiveStreamTrackingHandler newInstance(VideoTrackingUseCase videoTrackingUseCase,
                                                        GlobalAnalyticsDataUseCase analyticsDataUseCase,
                                                        f analyticsAttributeManager) {
        return new LiveStreamTrackingHandler(videoTrackingUseCase, analyticsDataUseCase, analyticsAttributeManager);
    }

    @Override
    public LiveStreamTrackingHandler get() {
        // The three sources are queried in constructor-argument order: tracking use case,
        // analytics data use case, then attribute manager.
        return newInstance(videoTrackingUseCaseProvider.get(), analyticsDataUseCaseProvider.get(),
                analyticsAttributeManagerProvider.get());
    }
}
