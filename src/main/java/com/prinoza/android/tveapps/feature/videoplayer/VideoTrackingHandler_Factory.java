/*
 * Builds VideoTrackingHandler objects for injection. The factory stores four a fields, one for
 * each constructor argument. Each get() call reads all four and passes them in constructor order
 * through newInstance. The static create and newInstance methods cover callers that hold providers
 * and callers that hold ready values.
 */
package com.prinoza.android.tveapps.feature.videoplayer;

import com.prinoza.mobile.domain.interactors.analytics.GlobalAnalyticsDataUseCase;
import com.prinoza.mobile.domain.interactors.analytics.VideoTrackingUseCase;

import h0.a.a;

import v.a.a.a.f;

import y.b.b;

public final class VideoTrackingHandler_Factory implements b<VideoTrackingHandler> {

    /**
     * Each field yields one handler argument; their order matches the constructor's parameter
     * order.
     */
    private final a<VideoTrackingUseCase> videoTrackingUseCaseProvider;
    private final a<GlobalAnalyticsDataUseCase> analyticsDataUseCaseProvider;
    private final a<f> analyticsAttributeManagerProvider;
    /**
     * Typed as v.a.a.a.j.f, a different class from the f imported for the attribute manager.
     */
    private final a<v.a.a.a.j.f> streamSenseProvider;

    public VideoTrackingHandler_Factory(a<VideoTrackingUseCase> videoTrackingUseCaseProvider,
                                        a<GlobalAnalyticsDataUseCase> analyticsDataUseCaseProvider,
                                        a<f> analyticsAttributeManagerProvider,
                                        a<v.a.a.a.j.f> streamSenseProvider) {
        this.videoTrackingUseCaseProvider = videoTrackingUseCaseProvider;
        this.analyticsDataUseCaseProvider = analyticsDataUseCaseProvider;
        this.analyticsAttributeManagerProvider = analyticsAttributeManagerProvider;
        this.streamSenseProvider = streamSenseProvider;
    }

    public static VideoTrackingHandler_Factory create(a<VideoTrackingUseCase> videoTrackingUseCaseProvider,
                                                      a<GlobalAnalyticsDataUseCase> analyticsDataUseCaseProvider,
                                                      a<f> analyticsAttributeManagerProvider,
                                                      a<v.a.a.a.j.f> streamSenseProvider) {
        // Only stores the providers; none is read until get() runs.
        return new VideoTrackingHandler_Factory(videoTrackingUseCaseProvider, analyticsDataUseCaseProvider, analyticsAttributeManagerProvider, streamSenseProvider);
    }

    public static VideoTrackingHandler newInstance(VideoTrackingUseCase videoTrackingUseCase,
                                                   GlobalAnalyticsDataUseCase analyticsDataUseCase,
                                                   f analyticsAttributeManager,
                                                   v.a.a.a.j.f streamSense) {

        // The argument order must stay in step with the VideoTrackingHandler constructor, because
        // two parameters are both typed f from different packages.
        return new VideoTrackingHandler(videoTrackingUseCase, analyticsDataUseCase, analyticsAttributeManager, streamSense);
    }

    @Override
    public VideoTrackingHandler get() {
        // Reads every provider again on each call, so nothing is cached in this factory and each
        // call yields a new handler.
        return newInstance(videoTrackingUseCaseProvider.get(), analyticsDataUseCaseProvider.get(), analyticsAttributeManagerProvider.get(), streamSenseProvider.get());
    }
}
