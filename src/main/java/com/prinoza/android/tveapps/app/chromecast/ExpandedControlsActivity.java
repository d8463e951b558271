/*
 * Full-screen cast controller that adds ad handling, a caption toggle and a buffering indicator on
 * top of the Cast framework's expanded controller. When the configuration is ready it injects
 * itself, attaches the cast manager, binds its extra views and listens to the remote media client
 * for buffering changes. On each resume it polls every 100 ms until a remote media client exists,
 * then installs AdBreakCallback, which parses ad breaks once and posts them as an event; the
 * poller's subscription to that event builds the AdPlaybackController used for skipping and
 * progress. Ad start and stop events disable and re-enable the toggle, skip and seek buttons;
 * subscriptions live until onDestroy, resumeSubscriptions only until the next onPause.
 */
package com.prinoza.android.tveapps.app.chromecast;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prinoza.android.tveapps.app.AEWatchApp;
import com.prinoza.android.tveapps.app.chromecast.model.AdBreak;
import com.prinoza.lifetime.watch.R;
import com.prinoza.mobile.domain.interactors.analytics.CastTrackingUseCase;
import com.google.android.gms.cast.AdBreakInfo;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

import java.util.List;

import z.b.e0.a;

public class ExpandedControlsActivity extends ExpandedControllerActivity {

    ProgressBar loadingIndicator;
    TextView statusText;
    View seekBarControls;
    TextView adLabel;

    CastTrackingUseCase castTracker;
    CastManager castController;
    /**
     * Holds the caption toggle subscription made in bindViews; disposed in onDestroy.
     */
    private a subscriptions = new a();
    /**
     * Holds the subscriptions made while resumed; onPause disposes it and puts a new one in its
     * place so the next resume can subscribe again.
     */
    private a resumeSubscriptions = new a();
    private AdBreakCallback adBreakCallback;
    private AdPlaybackController adController;
    private ImageView toggleButton;
    private ImageView skipButton;
    private ImageView seekButton;

    /**
     * Posted on the seek bar in onResume and removed in onPause, so polling happens only while
     * resumed.
     */
    Runnable adBreakPoller = new AdBreakPoller();

    /**
     * Both callbacks re-read the client's buffering flag.
     */
    private RemoteMediaClient.Listener mediaListener = new RemoteMediaListenerAdapter() {
        @Override
        public void onSendingRemoteMediaRequest() {
            updateBufferingState();
        }

        @Override
        public void onStatusUpdated() {
            updateBufferingState();
        }
    };

    private void subscribeToAdState() {
        // The distinct filter drops an event equal to the one just before it; each passing event
        // first refreshes ad progress, then switches the buttons.
        resumeSubscriptions.b(
                castController.events()
                        .ofType(CastEvent.AdStateEvent.class)
                        .distinctUntilChanged()
                        .doOnNext(event -> refreshAdProgress())
                        .subscribe(event -> onAdStateChanged(event))
        );
    }

    private void toggleAds() {
        // Not activated means captions are off, so a click asks the cast manager to turn them on,
        // and the reverse; the button's activated look is set only by the caption toggle events in
        // bindViews.
        boolean disableAds = !toggleButton.isActivated();
        castController.setClosedCaptionsEnabled(disableAds);
    }

    private void removeMediaListener() {
        if (getUIMediaController() != null && getUIMediaController().getRemoteMediaClient() != null) {
            getUIMediaController().getRemoteMediaClient().removeListener(mediaListener);
        }
    }

    private void updateBufferingState() {
        RemoteMediaClient remoteMediaClient;
        if (getUIMediaController() != null &&
                (remoteMediaClient = getUIMediaController().getRemoteMediaClient()) != null) {
            boolean isBuffering = remoteMediaClient.isBuffering();
            // The spinner and status text show only while the client reports buffering.
            int visibility = isBuffering ? View.VISIBLE : View.GONE;
            loadingIndicator.setVisibility(visibility);
            statusText.setVisibility(visibility);
        }
    }

    private void refreshAdProgress() {
        if (adController != null) {
            adController.update();
        }
    }

    private SeekBarBinder createSeekBarBinder() {
        // Passed to AdPlaybackController; calling it binds the given seek bar to this activity's
        // UI media controller.
        return seekBar -> getUIMediaController().bindSeekBar(seekBar);
    }

    private void onAdStateChanged(CastEvent.AdStateEvent event) {
        // Any state other than START, including STOP, re-enables the buttons.
        if (event.state == CastEvent.AdStateEvent.State.START) {
            disableButtons();
        } else {
            enableButtons();
        }
    }

    private void disableButtons() {
        toggleButton.setEnabled(false);
        skipButton.setEnabled(false);
        seekButton.setEnabled(false);
    }

    private void enableButtons() {
        toggleButton.setEnabled(true);
        skipButton.setEnabled(true);
        seekButton.setEnabled(true);
    }

    /**
     * @return true if config component is available
     */
    private boolean isAppReady() {
        AEWatchApp app = (AEWatchApp) getApplication();
        // Without the config component nothing can be injected, and the lifecycle methods skip
        // their work.
        return (app != null && app.getConfigComponent() != null);
    }

    class AdBreakPoller implements Runnable {
        @Override
        public void run() {
            RemoteMediaClient remoteMediaClient;
            // The UI media controller or its remote media client can still be missing right after
            // a resume.
            if (getUIMediaController() != null &&
                    (remoteMediaClient = getUIMediaController().getRemoteMediaClient()) != null) {
                // Created once and reused across resumes, so ad breaks already parsed are not
                // parsed again.
                if (adBreakCallback == null) {
                    adBreakCallback = new AdBreakCallback();
                }

                // Subscribed before the parse below, so the AdBreaksEvent that parse may post has
                // a listener; each event replaces adController with one built from the event's
                // parser.
                resumeSubscriptions.b(
                        castController.events()
                                .ofType(CastEvent.AdBreaksEvent.class)
                                .subscribe(event -> {
                                    adController = new AdPlaybackController(remoteMediaClient,
                                            createSeekBarBinder(),
                                            seekBarControls,
                                            adLabel,
                                            event.parser);
                                })
                );

                remoteMediaClient.setParseAdsInfoCallback(adBreakCallback);
                // Parses the current status right away instead of waiting for the next update.
                adBreakCallback.parseAdBreaksFromMediaStatus(remoteMediaClient.getMediaStatus());
                // Clears any repost of this poller that is still pending.
                getSeekBar().removeCallbacks(this);

                return;
            }
            // media client not available yet, try again shortly
            getSeekBar().postDelayed(ExpandedControlsActivity.this.adBreakPoller, 100);
        }
    }

    private void addMediaListener() {
        if (getUIMediaController() != null && getUIMediaController().getRemoteMediaClient() != null) {
            getUIMediaController().getRemoteMediaClient().addListener(mediaListener);
        }
    }

    void bindViews() {
        seekBarControls = findViewById(R.id.ae_seek_bar_controls);
        adLabel = (TextView) findViewById(R.id.ae_ad_label);

        // toggle
        toggleButton = getButtonImageViewAt(0);
        toggleButton.setOnClickListener(view -> toggleAds());
        // Keeps the toggle's activated state in step with caption toggle events; toggle events of
        // any other type are ignored.
        subscriptions.b(
                castController.events()
                        .ofType(CastEvent.ToggleEvent.class)
                        .filter(event -> event.type == CastEvent.ToggleEvent.Type.CC)
                        .subscribe(event -> toggleButton.setActivated(event.enabled))
        );

        // skip
        skipButton = getButtonImageViewAt(1);
        // Does nothing until ad breaks have produced an adController.
        skipButton.setOnClickListener(view -> {
            if (adController != null) {
                adController.skip();
            }
        });

        // Slots 0, 1 and 3 of the button bar are used here; slot 2 is not touched.
        seekButton = getButtonImageViewAt(3);

        statusText = (TextView) findViewById(R.id.status_text);
        loadingIndicator = (ProgressBar) findViewById(R.id.loading_indicator);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection is skipped, so castController stays null and no views are bound;
        // onCreateOptionsMenu checks for that null.
        if (!isAppReady()) {
            return;
        }

        ((AEWatchApp) getApplication()).getConfigComponent().inject(this);
        castController.attach(this);
        bindViews();
        addMediaListener();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.expanded_controller, menu);
        if (castController != null) {
            castController.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        if (!isAppReady()) {
            super.onDestroy();
            return;
        }
        subscriptions.dispose();
        subscriptions.e();

        if (adController != null) {
            // Dropping the controller stops skip clicks and ad progress from using it.
            adController = null;
        }
        removeMediaListener();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Done before the readiness check, so the poller and resume subscriptions are stopped in
        // every case.
        getSeekBar().removeCallbacks(adBreakPoller);
        resumeSubscriptions.dispose();
        resumeSubscriptions = new a();

        if (!isAppReady()) {
            return;
        }

        // The position is saved only while connected and once ad playback has a controller.
        if (adController != null && castController != null && castController.isConnected()) {
            int position = adController.getPosition();
            castController.savePosition(position);
        }
        if (castController != null) {
            castController.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!isAppReady()) {
            return;
        }

        castController.onResume();
        // Starts polling for the media client, see AdBreakPoller.
        getSeekBar().post(adBreakPoller);
        subscribeToAdState();
    }

    private class AdBreakCallback implements RemoteMediaClient.ParseAdsInfoCallback {
        private List<AdBreak> adBreaks;
        private AdBreakParser adBreakParser;

        @Override
        public List<AdBreakInfo> parseAdBreaksFromMediaStatus(MediaStatus mediaStatus) {
            // Parses only the first time media info is present; later calls reuse the stored
            // result.
            if (adBreaks == null) {
                if (mediaStatus != null && mediaStatus.getMediaInfo() != null) {
                    MediaInfo mediaInfo = mediaStatus.getMediaInfo();
                    adBreakParser = new AdBreakParser();

                    adBreakParser.parse(mediaInfo);
                    adBreaks = adBreakParser.getAdBreaks();

                    if (adBreaks != null) {
                        // Posted only when parsing produced a list; the poller's subscription
                        // turns it into an adController.
                        castController.post(new CastEvent.AdBreaksEvent(adBreakParser));
                    }
                }
            }
            // Null until a parse has run with media info present.
            return adBreakParser == null ? null : adBreakParser.getAdBreakInfos();
        }

        @Override
        public boolean parseIsPlayingAdFromMediaStatus(MediaStatus mediaStatus) {
            // Until ad breaks and the controller both exist, no ad is reported and no state event
            // is posted; after that every status update posts START or STOP, which
            // subscribeToAdState narrows to changes.
            if (adBreaks != null && adController != null) {
                castController.post(new CastEvent.AdStateEvent(mediaStatus.isPlayingAd() ? CastEvent.AdStateEvent.State.START : CastEvent.AdStateEvent.State.STOP));
                return mediaStatus.isPlayingAd();
            }
            return false;
        }
    }
}
