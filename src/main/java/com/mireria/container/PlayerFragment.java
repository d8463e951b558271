/*
 * Hosts a video player screen: it reads a video and a stream type from its arguments, builds a
 * JackalopeView with transport controls, and routes tray buttons, taps and the view's own menu
 * names to the same play, seek, camera and mode actions. Any action that changes the stream goes
 * through switchTo or resumePlayback, which pick the URL for the current camera index and stream
 * type and prepare the view again, keeping the old position when it lies inside the duration.
 * Playback events from the view drive the loading spinner, the error text and the control icons.
 * While playing, a one-second timer refreshes the seek bar and time text on the UI thread. The top
 * and bottom trays slide away after a delay and come back on a single tap, except while VR mode is
 * on, and the camera index, tray state and stream type survive re-creation through the saved
 * state.
 */
package com.mireria.container;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer1.MediaCodecTrackRenderer;
import com.google.android.exoplayer1.upstream.HttpDataSource;
import com.google.vr.cardboard.FullscreenMode;
import com.google.vrtoolkit.cardboard.ScreenOnFlagHelper;
import com.mireria.JackalopeRenderer;
import com.mireria.JackalopeUtil;
import com.mireria.JackalopeView;
import com.mireria.R;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Arrays;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Receives the view's playback callbacks; those callbacks use the widgets bound in onCreateView.
 */
public class PlayerFragment extends Fragment implements JackalopeView.VideoPlayerEventListener {
    private static final String ARG_JAACKALOPE_VIDEO = "ARG_JAACKALOPE_VIDEO";
    private static final int UI_AUTO_HIDE_CONTROLS_DELAY = 5000;//UI显示的时长
    /**
     * Menu names the view may report for camera choices; a name's position here is the camera
     * index, so cam_one selects index 0 and cam_six selects index 5.
     */
    private static final String[] CAM_NAMES = {"cam_one", "cam_two", "cam_three", "cam_four", "cam_five", "cam_six"};
    /**
     * One cookie manager shared by every instance, accepting cookies only from the server a
     * request went to; onCreate installs it as the process-wide default so HTTP stream requests
     * share cookies.
     */
    private static CookieManager defaultCookieManager;
    /**
     * The stream type is stored as its enum ordinal, so reordering the UrlType constants changes
     * which type a saved number maps back to.
     */
    private static final String ARG_JACKALOPE_URL_TYPE = "ARG_JACKALOPE_URL_TYPE";

    static {
        defaultCookieManager = new CookieManager();
        defaultCookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    private ScreenOnFlagHelper screenOnFlagHelper = null;
    private FullscreenMode fullscreenMode;
    private JackalopeView jackalopeView;
    private TwoWayView hlvCameras;
    private ImageView ivPlayPause;
    private ImageView ivBack;
    private ImageView iv3dBack;
    private ImageView ivQuickForward;
    private ImageView ivQuickRewind;
    private ImageView ivLive;
    private ImageView ivSwitch;
    private TextView tvError;
    private TextView tvStats;
    private SeekBar sbProgress;
    private Timer timer;
    private GestureDetector detector;
    private ProgressBar pbLoading;
    private CameraAdapter adapter;
    /**
     * Bound to the looper of the thread that constructs the fragment, which is also where
     * autoHideRunnable later runs.
     */
    private Handler autoHideHandler = new Handler();
    private Runnable autoHideRunnable;
    /**
     * Zero-based index into the video's camera list; the view is always told index + 1, so camera
     * 0 is reported as position 1.
     */
    private int currentCameraIndex = 0;
    private JackalopeVideo jackalopeVideo;
    private RelativeLayout rlControlsBottom, rlControlsTop;
    private Animation topSlideUp, topSlideDown, bottomSlideUp, bottomSlideDown;
    /**
     * True while the trays are on screen; toggleControls flips it only when it actually starts a
     * slide animation.
     */
    private boolean isShowingControls = true;
    /**
     * Stays NORMAL when the fragment is created without arguments or saved state.
     */
    private PlayerActivity.UrlType urlType = PlayerActivity.UrlType.NORMAL;

    /**
     * The type travels as its ordinal because the Bundle holds an int; onCreate maps it back
     * through UrlType.values().
     */
    public static PlayerFragment newInstance(JackalopeVideo jackalopeVideo, PlayerActivity.UrlType type) {
        PlayerFragment fragment = new PlayerFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_JAACKALOPE_VIDEO, jackalopeVideo);
        args.putInt(ARG_JACKALOPE_URL_TYPE, type.ordinal());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Android re-creates fragments through a public no-argument constructor, so state must come
     * from the arguments Bundle rather than constructor parameters.
     */
    public PlayerFragment() {
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Replaces the default only when it is some other handler or none, so later instances
        // reuse the installed manager.
        if (CookieHandler.getDefault() != defaultCookieManager) {
            CookieHandler.setDefault(defaultCookieManager);
        }

        // The camera list read in onCreateView comes from the video stored here.
        if (getArguments() != null) {
            jackalopeVideo = getArguments().getParcelable(ARG_JAACKALOPE_VIDEO);
            urlType = PlayerActivity.UrlType.values()[getArguments().getInt(ARG_JACKALOPE_URL_TYPE)];
        }

        fullscreenMode = new FullscreenMode(getActivity().getWindow());
        screenOnFlagHelper = new ScreenOnFlagHelper(getActivity());
        // Keeps the screen awake for the fragment's whole life; onDestroy turns this back off.
        screenOnFlagHelper.setScreenAlwaysOn(true);
        detector = new GestureDetector(getActivity(), new GestureTap());

        // Saved values override the argument's stream type, so a switch to CARDBOARD or a fall
        // back to LOW survives rotation.
        if (savedInstanceState != null) {
            currentCameraIndex = savedInstanceState.getInt("currentCameraIndex");
            isShowingControls = savedInstanceState.getBoolean("isShowingControls");
            urlType = PlayerActivity.UrlType.values()[savedInstanceState.getInt("urlType")];
        }

        // Each slide animation gets a listener that shifts the tray's Y by its height, so the tray
        // keeps its hidden or shown place after the animation finishes.
        topSlideUp = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.top_slide_up);
        topSlideUp.setAnimationListener(topAbove);
        topSlideDown = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.top_slide_down);
        topSlideDown.setAnimationListener(topBelow);

        bottomSlideDown = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.bottom_slide_down);
        bottomSlideDown.setAnimationListener(bottomBelow);
        bottomSlideUp = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.bottom_slide_up);
        bottomSlideUp.setAnimationListener(bottomAbove);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_player, container, false);
        // The trays of a freshly inflated layout are visible.
        isShowingControls = true;
        jackalopeView = (JackalopeView) v.findViewById(R.id.fullscreen_content);
        rlControlsTop = (RelativeLayout) v.findViewById(R.id.controls_tray_top);
        rlControlsBottom = (RelativeLayout) v.findViewById(R.id.controls_tray_bottom);
        ivPlayPause = (ImageView) v.findViewById(R.id.iv_play_pause);
        sbProgress = (SeekBar) v.findViewById(R.id.sb_video_progress);
        tvStats = (TextView) v.findViewById(R.id.tv_stats);
        hlvCameras = (TwoWayView) v.findViewById(R.id.hlv_camera);
        pbLoading = (ProgressBar) v.findViewById(R.id.pb_loading);
        ivQuickForward = (ImageView) v.findViewById(R.id.iv_play_forward);
        ivQuickRewind = (ImageView) v.findViewById(R.id.iv_play_backward);
        ivLive = (ImageView) v.findViewById(R.id.iv_play_live);
        ivSwitch = (ImageView) v.findViewById(R.id.iv_url_type);
        tvError = (TextView) v.findViewById(R.id.tv_error);
        ivBack = (ImageView) v.findViewById(R.id.iv_back);
        iv3dBack = (ImageView) v.findViewById(R.id.iv_3d_back);

        // Removes a countdown left by an earlier view of this fragment; on first creation
        // autoHideRunnable is still null and this does nothing.
        cancelHideControls();
        // Hide the controls automatically after a delay.
        autoHideRunnable = new Runnable() {
            @Override
            public void run() {
                // The check stops a late run from bringing back trays that a tap already hid.
                if (isShowingControls) {
                    toggleControls();
                }
            }
        };
        // Starts the 5000 ms countdown after which the runnable above slides the trays away.
        hideControls();

        // The camera strip gets an adapter only with two or more cameras; with one camera adapter
        // stays null.
        if (jackalopeVideo.getCameras().size() > 1) {
            adapter = new CameraAdapter(getActivity(), jackalopeVideo, currentCameraIndex);
            hlvCameras.setAdapter(adapter);
            hlvCameras.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onCameraSelection(position);
                }
            });
        }

        ivPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Playing and pausing also start and stop the stats timer, so the seek bar moves
                // only while playing; stopTimer refreshes the stats once more at the paused
                // position.
                if (jackalopeView.isPlaying()) {
                    jackalopeView.pause();
                    stopTimer();
                } else {
                    jackalopeView.resume();
                    startTimer();
                }
                notifyPlayPause();
                // Each tray interaction restarts the auto-hide countdown, so the trays stay up
                // while the user keeps using them.
                hideControls();
            }
        });

        ivQuickRewind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                PlayerFragment.this.quickRewind();
                PlayerFragment.this.hideControls();
            }
        });

        ivQuickForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                PlayerFragment.this.quickForward();
                PlayerFragment.this.hideControls();
            }
        });

        ivSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The button cycles NORMAL to CARDBOARD and back; LOW stays LOW and only flips VR
                // on or off, so after a fall back to low resolution this button never returns to
                // the higher streams.
                switch (urlType) {
                    case LOW:
                        switchTo(PlayerActivity.UrlType.LOW, JackalopeView.VideoType.Video2D, !jackalopeView.isVRModeEnabled());
                        break;
                    case NORMAL:
                        switchTo(PlayerActivity.UrlType.CARDBOARD, JackalopeView.VideoType.VideoTB, true);
                        break;
                    case CARDBOARD:
                        switchTo(PlayerActivity.UrlType.NORMAL, JackalopeView.VideoType.Video2D, false);
                        break;
                    default:
                        break;
                }
                hideControls();
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                getActivity().onBackPressed();
            }
        });

        iv3dBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                getActivity().onBackPressed();
            }
        });

        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
                // Progress is in milliseconds because onReadyToPlay sets the max to the duration;
                // only user drags seek, so the timer's setProgress calls never feed back into
                // seekTo.
                if (fromUser) {
                    jackalopeView.seekTo(progress);
                    hideControls();
                }
            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {

            }
        });

        jackalopeView.setVideoPlayerEventListener(this);

        // Every touch on the view goes to the gesture detector and is consumed; only a confirmed
        // single tap acts, by toggling the trays.
        jackalopeView.setOnTouchListenerForJackalopeView(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                detector.onTouchEvent(event);
                return true;
            }
        });
        jackalopeView.setCameraCount(jackalopeVideo.getCameras().size());
        jackalopeView.setCurrentCameraPosition(currentCameraIndex + 1);

        jackalopeView.setTransportControlsEnabled(true);

        // LOW restarts in 2D: the fresh view's VR state is its stereo default, not the user's.
        switch (urlType) {
            case LOW:
                switchTo(PlayerActivity.UrlType.LOW, JackalopeView.VideoType.Video2D, false);
                break;
            case NORMAL:
                switchTo(PlayerActivity.UrlType.NORMAL, JackalopeView.VideoType.Video2D, false);
                break;
            case CARDBOARD:
                switchTo(PlayerActivity.UrlType.CARDBOARD, JackalopeView.VideoType.VideoTB, true);
                break;
            default:
                break;
        }

        return v;
    }

    /**
     * Reloads the chosen camera's stream for the current stream type through resumePlayback, which
     * keeps the current position when it lies inside the duration, and moves the strip's highlight
     * to the new index.
     */
    private void onCameraSelection(final int position) {
        currentCameraIndex = position;
        jackalopeView.setCurrentCameraPosition(currentCameraIndex + 1);
        adapter.updateSelection(currentCameraIndex);
        resumePlayback();
        hideControls();
    }

    /**
     * No action for idle or preparing; the spinner is shown by switchTo, resumePlayback and
     * onBuffering instead.
     */
    @Override
    public void onIdle() {
        // Handle idle
    }

    @Override
    public void onPreparing() {
        // Handle preparing
    }

    @Override
    public void onBuffering() {
        // Handle buffering
        // Only show spinner if no error is displayed on the screen
        if (tvError.getText().toString().isEmpty()) {
            showLoading(true);
        }
    }

    /**
     * Clearing the error here means a message set by handleError stays on screen until a stream
     * becomes ready again; live-only layout is applied only when playback will start on its own.
     */
    @Override
    public void onReadyToPlay(final boolean isPlayWhenReady) {
        // Handle ready to play
        notifySwitchMode();
        clearErrorMessage();
        notifyPlayPause();
        if (isPlayWhenReady) {
            notifyIfLive();
        }

        showLoading(false);

        // The max is the duration in milliseconds, so a 90-second video gives 90000; an int holds
        // about 24 days of milliseconds before the cast wraps.
        sbProgress.setMax((int) jackalopeView.getDuration());
        sbProgress.setProgress(jackalopeView.getCurrentPosition());
    }

    /**
     * The spinner is hidden first so the error text is not covered by it.
     */
    @Override
    public void onError(final int errorType, final int errorId, final Exception cause) {
        // Handle errors any errors here
        showLoading(false);
        handleError(errorType, errorId, cause);
    }

    @Override
    public void onEndOfStream() {
        // Handle end of stream
        showLoading(false);
    }

    /**
     * Looping is turned off so playback ends at the end of stream rather than restarting.
     */
    @Override
    public void onJackalopeViewReady() {
        jackalopeView.setLoopEnabled(false);
        notifyPlayPause();
    }

    /**
     * These names come from the view's own menu and map to the same actions as the tray buttons,
     * but unlike the buttons they neither restart the auto-hide countdown nor update the
     * play/pause icon; unknown names are ignored.
     */
    @Override
    public void onMenuItemSelected(final String menuItem) {
        if (menuItem.equals("back_btn")) {
            getActivity().onBackPressed();
        } else if (menuItem.equals("btn_play_foreward")) {
            PlayerFragment.this.quickForward();
        } else if (menuItem.equals("btn_play_backward")) {
            PlayerFragment.this.quickRewind();
        } else if (menuItem.equals("btn_pause")) {
            if (jackalopeView.isPlaying()) {
                jackalopeView.pause();
                stopTimer();
            } else {
                jackalopeView.resume();
                startTimer();
            }
        } else if (Arrays.asList(CAM_NAMES).contains(menuItem)) {
            onCameraSelection(Arrays.asList(CAM_NAMES).indexOf(menuItem));
        }
    }

    private void handleError() {
        tvError.setText(R.string.error_something);
        tvError.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.overlay));
        jackalopeView.pause();
        notifyPlayPause();
    }

    /**
     * An empty error text is what onBuffering checks before showing the spinner, so clearing it
     * lets the spinner show again.
     */
    private void clearErrorMessage() {
        tvError.setText("");
        tvError.setBackgroundColor(Color.TRANSPARENT);
    }

    private void handleError(final int errorType, final int errorId, final Exception cause) {
        // This exact type and id pair only pauses playback and shows the generic error; the
        // cause-based branches below are skipped.
        if (errorType == 2 && errorId == 1) {
            tvError.setText(R.string.error_something);
            tvError.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.overlay));
            jackalopeView.pause();
            notifyPlayPause();
            return;
        }
        // Checks run in order and the first match wins; these branches only set text and do not
        // pause playback, and any other cause leaves the screen unchanged.
        if (cause instanceof HttpDataSource.InvalidResponseCodeException) {
            tvError.setText(R.string.error_invalid_url);
            tvError.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.overlay));
        } else if (cause instanceof HttpDataSource.HttpDataSourceException) {
            tvError.setText(R.string.error_no_internet);
            tvError.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.overlay));
        } else if (cause instanceof MediaCodecTrackRenderer.DecoderInitializationException) {
            // Fall back to the low resolution stream when the decoder can't handle the current one
            if (urlType == PlayerActivity.UrlType.NORMAL) {
                switchTo(PlayerActivity.UrlType.LOW, JackalopeView.VideoType.Video2D, false);
            } else if (urlType == PlayerActivity.UrlType.CARDBOARD) {
                switchTo(PlayerActivity.UrlType.LOW, JackalopeView.VideoType.Video2D, true);
            }
        }
    }

    /**
     * The view resumes before its state is read, so the timer restarts only if it is still
     * playing; a live stream is also prepared again from its source.
     */
    @Override
    public void onResume() {
        super.onResume();
        jackalopeView.onResume();
        fullscreenMode.goFullscreen();
        screenOnFlagHelper.start();
        notifyPlayPause();
        if (jackalopeView.isPlaying()) {
            startTimer();
            if (jackalopeView.isLive()) {
                resumePlayback();
            }
        }
    }

    /**
     * stopTimer refreshes the stats one last time before the fragment leaves the screen.
     */
    @Override
    public void onPause() {
        jackalopeView.onPause();
        screenOnFlagHelper.stop();
        stopTimer();
        super.onPause();
    }

    /**
     * Removing the pending run and nulling the runnable turns later hideControls and
     * cancelHideControls calls into no-ops.
     */
    @Override
    public void onDestroy() {
        screenOnFlagHelper.setScreenAlwaysOn(false);
        jackalopeView.onDestroy();
        cancelHideControls();
        autoHideRunnable = null;
        super.onDestroy();
    }

    /**
     * The type is recorded first because getCameraUrl, called inside resumePlayback, reads urlType
     * to pick the low, 2D or 3D URL; the spinner shown at the end stays until onReadyToPlay or an
     * error hides it.
     */
    private void switchTo(final PlayerActivity.UrlType type, final JackalopeView.VideoType videoType, final boolean isVrEnabled) {
        urlType = type;
        // No need to switch if we are already in that view type
        if (jackalopeView.isVRModeEnabled() != isVrEnabled) {
            jackalopeView.setVRModeEnabled(isVrEnabled);
        }
        // The focus indicator is shown exactly when VR is requested.
        jackalopeView.setFocusVisibility(isVrEnabled);
        // Turning VR on slides the trays away, and toggleControls refuses to show them again while
        // VR stays on.
        if (isVrEnabled && isShowingControls) {
            toggleControls();
        }
        jackalopeView.setVideoType(videoType);
        resumePlayback();
        notifySwitchMode();
        showLoading(true);
    }

    /**
     * Hiding also cancels the countdown; showing restarts it so the trays leave again after 5000
     * ms. With VR on, a show request does nothing and the flag stays false.
     */
    private synchronized void toggleControls() {
        if (isShowingControls) {
            rlControlsTop.startAnimation(topSlideUp);
            rlControlsBottom.startAnimation(bottomSlideDown);
            cancelHideControls();
            isShowingControls = !isShowingControls;
        } else {
            // Prevent controls from showing in VR mode
            if (!jackalopeView.isVRModeEnabled()) {
                rlControlsTop.startAnimation(topSlideDown);
                rlControlsBottom.startAnimation(bottomSlideUp);
                hideControls();
                isShowingControls = !isShowingControls;
            }
        }
    }

    /**
     * Removing before posting keeps a single pending run, so repeated interactions push the hide
     * back to 5000 ms after the last one.
     */
    private void hideControls() {
        if (autoHideRunnable != null) {
            autoHideHandler.removeCallbacks(autoHideRunnable);
            autoHideHandler.postDelayed(autoHideRunnable, UI_AUTO_HIDE_CONTROLS_DELAY);
        }
    }

    private void cancelHideControls() {
        if (autoHideRunnable != null) {
            autoHideHandler.removeCallbacks(autoHideRunnable);
        }
    }

    private void notifyPlayPause() {
        if (jackalopeView.isPlaying()) {
            ivPlayPause.setImageResource(R.drawable.pause);
        } else {
            ivPlayPause.setImageResource(R.drawable.play);
        }
    }

    /**
     * In the 2D types the switch shows the VR icon and is made invisible, keeping its layout
     * space, when the device lacks hardware support, is a tablet or runs an unsupported OS
     * version; in CARDBOARD the bottom tray is hidden and the 3D back button shown.
     */
    private void notifySwitchMode() {
        ivSwitch.setVisibility(View.VISIBLE);
        switch (urlType) {
            case LOW:
            case NORMAL:
                ivSwitch.setImageResource(R.drawable.icon_vr);
                rlControlsBottom.setVisibility(View.VISIBLE);
                if (!JackalopeUtil.isHardwareSupported(getActivity())
                        || PlayerActivity.isTablet(getResources())
                        || !PlayerActivity.isOsVersionSupported()) {
                    ivSwitch.setVisibility(View.INVISIBLE);
                }
                iv3dBack.setVisibility(View.INVISIBLE);
                break;
            case CARDBOARD:
                ivSwitch.setImageResource(R.drawable.icon_2d);
                rlControlsBottom.setVisibility(View.INVISIBLE);
                iv3dBack.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * A value of -1 marks what the view does not know yet; with an unknown duration the text
     * resets to zeros and nothing else updates.
     */
    private void updateStats() {
        if (jackalopeView == null || jackalopeView.getDuration() == -1L) {
            tvStats.setText("00:00 | 00:00");
        } else {
            int videoProgress = jackalopeView.getCurrentPosition();
            if (sbProgress != null && videoProgress != -1) {
                JackalopeRenderer.seekTo(videoProgress);    // sync gl-rendered image to view's progress
                sbProgress.setProgress(videoProgress);
            }
            int bufferedPercentage = jackalopeView.getBufferedPercentage();
            if (sbProgress != null && bufferedPercentage != -1) {
                try {
                    // Converts the buffered percent to milliseconds to match the seek bar scale,
                    // multiplying before dividing: 40 percent of 300000 ms gives 40 * 300000 / 100
                    // = 120000.
                    bufferedPercentage = (int) (bufferedPercentage * jackalopeView.getDuration() / 100);
                } catch (Exception ignored) {
                    //ignored
                }
                sbProgress.setSecondaryProgress(bufferedPercentage);
            }
            // Prep duration for calculation
            long duration = jackalopeView.getDuration(), current = jackalopeView.getCurrentPosition();
            // Hours appear in both times only when the duration reaches one hour, so a 59-minute
            // video shows minutes and seconds for both.
            boolean showHours = TimeUnit.MILLISECONDS.toHours(duration) > 0;
            tvStats.setText(String.format(Locale.getDefault(), "%s | %s",
                    JackalopeUtil.millisToHMS(current, showHours),
                    JackalopeUtil.millisToHMS(duration, showHours)));

            // Re-evaluated each tick because the quick-seek limits depend on the moving position.
            ivQuickForward.setVisibility(isQuickForwardAvailable() ? View.VISIBLE : View.INVISIBLE);
            ivQuickRewind.setVisibility(isQuickRewindAvailable() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * stopTimer runs first so at most one timer exists; the task fires at once and then every 1000
     * ms on the timer's own thread, posting updateStats to the UI thread and skipping ticks when
     * the fragment is detached or its activity is finishing.
     */
    private void startTimer() {
        stopTimer();
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PlayerFragment.this.updateStats();
                        }
                    });
                }
            }
        }, 0, 1000);
    }

    /**
     * Nulling the field lets the next startTimer create a fresh timer, and the final updateStats
     * leaves the bar and text at the stopped position.
     */
    private void stopTimer() {
        if (timer != null) {
            try {
                timer.cancel();
            } catch (final IllegalStateException ignored) {
            }
            timer = null;
            updateStats();
        }
    }

    private void showLoading(final boolean shouldShow) {
        if (shouldShow) {
            pbLoading.setVisibility(View.VISIBLE);
        } else {
            pbLoading.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Rewind needs at least ten whole seconds played, so a seek never goes below zero: 9999 ms
     * converts to 9 s and disables it.
     */
    private boolean isQuickRewindAvailable() {
        return TimeUnit.MILLISECONDS.toSeconds(jackalopeView.getCurrentPosition()) >= 10;
    }

    /**
     * Forward needs strictly more than ten seconds left: at 290000 ms of a 300000 ms video, 300000
     * < 300000 is false, so it is off.
     */
    private boolean isQuickForwardAvailable() {
        return jackalopeView.getCurrentPosition() + TimeUnit.SECONDS.toMillis(10) < jackalopeView.getDuration();
    }

    /**
     * Steps back 10000 ms, and does nothing when the rule above fails.
     */
    private void quickRewind() {
        if (isQuickRewindAvailable()) {
            jackalopeView.seekTo(jackalopeView.getCurrentPosition() - TimeUnit.SECONDS.toMillis(10));
        }
    }

    /**
     * Steps ahead 10000 ms, and does nothing when fewer than ten seconds remain.
     */
    private void quickForward() {
        if (isQuickForwardAvailable()) {
            jackalopeView.seekTo(jackalopeView.getCurrentPosition() + TimeUnit.SECONDS.toMillis(10));
        }
    }

    private void notifyIfLive() {
        if (jackalopeView.isLive()) {
            // It's live. Hide all controls except for vr and switch camera
            ivQuickForward.setVisibility(View.INVISIBLE);
            ivQuickRewind.setVisibility(View.INVISIBLE);
            ivPlayPause.setVisibility(View.INVISIBLE);
            ivLive.setVisibility(View.VISIBLE);
            sbProgress.setVisibility(View.INVISIBLE);
            tvStats.setVisibility(View.INVISIBLE);
        } else {
            // For on-demand video the quick buttons follow the same rules as updateStats.
            ivQuickForward.setVisibility(isQuickForwardAvailable() ? View.VISIBLE : View.INVISIBLE);
            ivQuickRewind.setVisibility(isQuickRewindAvailable() ? View.VISIBLE : View.INVISIBLE);
            ivPlayPause.setVisibility(View.VISIBLE);
            ivLive.setVisibility(View.GONE);
            sbProgress.setVisibility(View.VISIBLE);
            tvStats.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks the current camera's URL for the stream type; an unlisted type falls back to the 2D
     * URL.
     */
    private String getCameraUrl() {
        String url;
        switch (urlType) {
            case LOW:
                url = jackalopeVideo.getCameras().get(currentCameraIndex).getUrlLowResolution();
                break;
            case NORMAL:
                url = jackalopeVideo.getCameras().get(currentCameraIndex).getUrl2d();
                break;
            case CARDBOARD:
                url = jackalopeVideo.getCameras().get(currentCameraIndex).getUrl3d();
                break;
            default:
                url = jackalopeVideo.getCameras().get(currentCameraIndex).getUrl2d();
                break;
        }
        return url;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // The keys must match those read back in onCreate.
        outState.putInt("currentCameraIndex", currentCameraIndex);
        outState.putBoolean("isShowingControls", isShowingControls);
        outState.putInt("urlType", urlType.ordinal());
        super.onSaveInstanceState(outState);
    }

    /**
     * The position is read after the new source is set and reused when 0 <= position < duration,
     * so a camera or mode switch at 60000 ms of a 300000 ms video resumes at 60000; at or past the
     * end, or when unknown (-1), it prepares without a position.
     */
    private void resumePlayback() {
        jackalopeView.setVideoSource(getCameraUrl());
        final long currentPosition = jackalopeView.getCurrentPosition();
        if (currentPosition >= 0 && currentPosition < jackalopeView.getDuration()) {
            jackalopeView.prepare(currentPosition);
        } else {
            jackalopeView.prepare();
        }
        showLoading(true);
        clearErrorMessage();
    }

    /**
     * The platform does not call this on fragments; it takes effect only when the host forwards
     * its window focus changes, letting fullscreen mode reapply itself.
     */
    public void onWindowFocusChanged(final boolean hasFocus) {
        this.fullscreenMode.onWindowFocusChanged(hasFocus);
    }

    /**
     * View animations move only the drawing, not the view itself, so after the top tray slides up
     * this shifts its real Y up by its height to keep it off screen; topBelow moves it back as the
     * slide down starts.
     */
    private Animation.AnimationListener topAbove = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(final Animation animation) {

        }

        @Override
        public void onAnimationEnd(final Animation animation) {
            rlControlsTop.setY(rlControlsTop.getY() - rlControlsTop.getHeight());
        }

        @Override
        public void onAnimationRepeat(final Animation animation) {

        }
    };

    private Animation.AnimationListener topBelow = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(final Animation animation) {
            rlControlsTop.setY(rlControlsTop.getY() + rlControlsTop.getHeight());
        }

        @Override
        public void onAnimationEnd(final Animation animation) {
        }

        @Override
        public void onAnimationRepeat(final Animation animation) {
        }
    };

    /**
     * Pairs with bottomBelow: the hide shifts the bottom tray down by its height after sliding
     * down, and this shift up as the slide up starts returns its Y to the layout value.
     */
    private Animation.AnimationListener bottomAbove = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(final Animation animation) {
            rlControlsBottom.setY(rlControlsBottom.getY() - rlControlsBottom.getHeight());
        }

        @Override
        public void onAnimationEnd(final Animation animation) {
        }

        @Override
        public void onAnimationRepeat(final Animation animation) {
        }
    };

    private Animation.AnimationListener bottomBelow = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(final Animation animation) {
        }

        @Override
        public void onAnimationEnd(final Animation animation) {
            rlControlsBottom.setY(rlControlsBottom.getY() + rlControlsBottom.getHeight());
        }

        @Override
        public void onAnimationRepeat(final Animation animation) {
        }
    };

    /**
     * Double taps are consumed and do nothing; only a tap the detector confirms is not part of a
     * double tap toggles the trays.
     */
    private class GestureTap extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(final MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(final MotionEvent e) {
            toggleControls();
            return true;
        }


    }
}
