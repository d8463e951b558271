/*
 * Decides whether to trigger the SSO dialog. It calls d(true) on the injected b only when the SSO
 * status wants a dialog, the video is long form and playback has passed 30 seconds.
 */
package com.prinoza.android.tveapps.feature.videoplayer;

import com.prinoza.mobile.domain.boundaries.sso.ISsoStatus;
import com.prinoza.mobile.domain.entities.video.VideoEntity;

import j0.o.d.h;

import java.util.concurrent.TimeUnit;

import z.a.a.a.h.b;

public final class SsoChecker {

    private final ISsoStatus ssoStatus;
    private final b ssoService;

    private final int msBeforeSsoDialogDisplay;

    public SsoChecker(ISsoStatus ssoStatus, b ssoService) {
        h.c(ssoStatus, "ssoStatus");
        h.c(ssoService, "ssoService");
        this.ssoStatus = ssoStatus;
        this.ssoService = ssoService;

        msBeforeSsoDialogDisplay = 30000;
    }

    public final void check(VideoEntity videoEntity) {
        h.c(videoEntity, "videoEntity");
        if (this.ssoStatus.currentShouldDisplayDialog()
                && videoEntity.getProgress(TimeUnit.MILLISECONDS) > msBeforeSsoDialogDisplay
                && videoEntity.isLongForm()) {
            ssoService.d(true);
        }
    }
}
