/*
 * Maps player messages to analytics calls, reading the current video and other values from the
 * state. Messages matched by equality end the session or track start, pause or play, and the
 * start, pause and play branches do nothing when state.p() returns null. e0.n0_2 and e0.t_2 carry
 * their own data: e0.n0_2 is tracked as a live stream init, and e0.t_2, which
 * LiveStreamScheduleHandler emits for each new program, is tracked as a program change.
 */
package com.prinoza.android.tveapps.feature.videoplayer;

import com.prinoza.mobile.domain.entities.video.VideoEntity;
import com.prinoza.mobile.domain.interactors.analytics.GlobalAnalyticsDataUseCase;
import com.prinoza.mobile.domain.interactors.analytics.VideoTrackingUseCase;

import j0.o.d.h;

import v.a.a.a.f;
import v.a.a.b.e0;
import v.a.a.b.f0_2;

public final class LiveStreamTrackingHandler {
    private final VideoTrackingUseCase videoTrackingUseCase;
    private final GlobalAnalyticsDataUseCase analyticsDataUseCase;
    private final f analyticsAttributeManager;

    public LiveStreamTrackingHandler(VideoTrackingUseCase videoTrackingUseCase, GlobalAnalyticsDataUseCase analyticsDataUseCase, f analyticsAttributeManager) {
        h.c(videoTrackingUseCase, "videoTrackingUseCase");
        h.c(analyticsDataUseCase, "analyticsDataUseCase");
        h.c(analyticsAttributeManager, "analyticsAttributeManager");
        this.videoTrackingUseCase = videoTrackingUseCase;
        this.analyticsDataUseCase = analyticsDataUseCase;
        this.analyticsAttributeManager = analyticsAttributeManager;
    }

    public final void track(f0_2 state, e0 message) {
        h.c(state, "state");
        h.c(message, "message");
        if (h.a(message, e0.o.a)) {
            // Unlike the other branches, session end and user close run even when state.p() is
            // null.
            videoTrackingUseCase.trackLiveStreamSessionEnd(state.p());
            videoTrackingUseCase.trackUserClose(state.q().a(), state.p());
        } else if (h.a(message, e0.x.a)) {
            VideoEntity vid = state.p();
            if (vid != null) {
                videoTrackingUseCase.trackLiveStreamStart(vid, state.h(), state.q().a());
            }
        } else if (h.a(message, e0.o0_2.a)) {
            VideoEntity vid = state.p();
            if (vid != null) {
                videoTrackingUseCase.trackVideoPause(vid, state.h(), false);
            }
        } else if ((message instanceof e0.n0_2)) {
            VideoEntity vid = ((e0.n0_2) message).c();
            // The attribute manager receives this video's series id and id before its a() value is
            // read for setSeriesViewer.
            analyticsAttributeManager.b(vid.getSeriesId(), vid.getId());
            analyticsDataUseCase.setSeriesViewer(analyticsAttributeManager.a());
            videoTrackingUseCase.trackLiveStreamInit(((e0.n0_2) message).c(), state.h(), state.q().a());
        } else if (h.a(message, e0.p0.a)) {
            VideoEntity vid = state.p();
            if (vid != null) {
                videoTrackingUseCase.trackVideoPlay(vid);
            }

        } else if ((message instanceof e0.t_2)) {
            videoTrackingUseCase.trackLiveStreamProgramChange(((e0.t_2) message).a(), state.h(), state.q().a());
        }


    }
}
