package com.prinoza.android.tveapps.feature.chromecast.ui;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.CastSession;
import com.prinoza.android.tveapps.feature.chromecast.CastManagerRemoteMediaClientCallback;
import com.prinoza.android.tveapps.feature.chromecast.CcNamespaceEvent;
import com.prinoza.android.tveapps.feature.chromecast.PlayerRelaunchListener;

import kotlinx.coroutines.flow.Flow;

/**
 * Casting as the screens see it: the cast button, the session, loading a video on the receiver and
 * its volume. A Java interface, so that Kotlin callers can use both {@code loadMediaEvent} and
 * {@code getLoadMediaEvent()}.
 */
public interface CastManager {

    /** The connected session, or null when nothing is cast. */
    @Nullable
    CastSession getCastSession();

    /** A session is connected and can play media. */
    boolean isCastReady();

    /** Media info built for each video {@link #loadVideo} asked for, to hand to {@link #castVideo}. */
    Flow<MediaInfo> getLoadMediaEvent();

    /** Closed-caption channel events of the receiver, for the screen to hand back. */
    Flow<CcNamespaceEvent> getCcNamespaceEvent();

    void loadVideo(String videoId, boolean isReplay, @Nullable Long startFrom);

    default void loadVideo(String videoId, boolean isReplay) {
        loadVideo(videoId, isReplay, null);
    }

    default void loadVideo(String videoId) {
        loadVideo(videoId, false, null);
    }

    /** Plays the media on the receiver of the connected session. */
    void castVideo(MediaInfo mediaInfo);

    void setMessageCallback(String namespace, String message);

    void updateCustomChannelCallbacks(String namespace);

    void onActivityResume(
            CastManagerRemoteMediaClientCallback.LaunchExpandedControlsListener launchExpandedControlsListener,
            PlayerRelaunchListener playerRelaunchListener
    );

    void setActivity(Activity activity);

    void bindMediaRouteButton(MediaRouteButton button);

    void increaseCastVolume();

    void decreaseCastVolume();
}
