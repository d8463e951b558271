/*
 * Runs the full-screen remote control for a video playing on a cast device, with artwork, titles,
 * a seek bar with cue points, volume, mute, captions, a ten-second rewind and an ad countdown.
 * onCreate binds the views and hands the intent extras to mAECastManager. State then arrives
 * through the AEVideoCastController callbacks (initial metadata, playback status, progress,
 * volume, ad time left). User actions go out either through mCastControllerListener (play/pause,
 * seeking, rewind) or straight to VideoCastManager (volume, mute, disconnect). mIsMuted and
 * mCaptionToggle are changed both by those callbacks and by local button presses.
 */
package com.prinoza.watch.video;

import android.annotation.TargetApi;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prinoza.utils.UIUtils;
import com.prinoza.watch.R;
import com.prinoza.watch.activities.BaseActivity;
import com.prinoza.watch.chromecast.AEVideoCastController;
import com.prinoza.watch.chromecast.AEVideoCastControllerListener;
import com.prinoza.watch.utils.CuePointHelper;
import com.prinoza.watch.utils.LogUtils;
import com.prinoza.watch.widget.SeekBarWithCuepoints;
import com.google.android.libraries.cast.companionlibrary.cast.VideoCastManager;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.CastException;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.NoConnectionException;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.TransientNetworkDisconnectionException;
import com.google.android.libraries.cast.companionlibrary.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.concurrent.TimeUnit;

public class VideoCastControllerActivity extends BaseActivity implements AEVideoCastController {

    private static final String TAG = "VideoCastControllerAct";

    public static final String SESSION_ID = "sessionId";
    /**
     * In milliseconds, as the seek bar works in millis: it is both the size of each rewind jump
     * and the position below which the rewind button is hidden.
     */
    public static final int REWIND_THRESHOLD = 10000;
    /**
     * Equal to REWIND_THRESHOLD, so a rewind is only sent when the full ten seconds can be stepped
     * back.
     */
    public static final int MIN_REWIND_THRESHOLD = REWIND_THRESHOLD;
    public static final float ALPHA_ENABLED = 1F;
    public static final float ALPHA_DISABLED = 0.6F;

    private ImageView mImageView;
    private ImageView mPlayPause;
    private TextView mStart;
    private TextView mEnd;
    private SeekBarWithCuepoints mSeekbar;
    private SeekBar mVolumebar;
    private TextView mDeviceName;
    private boolean mIsMuted;
    private boolean mCaptionToggle;
    private boolean mImmersive;
    private ImageView mRewindTenBtn;
    private ImageView mClosedCaptionBtn;
    private ViewGroup mCastingToLayout;
    /**
     * Starts as "" so the first non-empty artwork URL always differs and is loaded; later calls
     * with the same URL skip the reload.
     */
    private String mImgURL = "";
    private ImageView mMuteBtn;
    private ProgressBar mLoading;
    private CuePointHelper mCuePointHelper;
    private TextView mSeriesTitle;
    private TextView mEpisodeTitle;
    private TextView mEpisodeSubTitle;
    private View mProgressbarControlLayout;
    private View mVolumeControlLayout;
    private View mPlaybackControls;
    private TextView mAdCountdown;
    private boolean metadataSet;

    private AEVideoCastControllerListener mCastControllerListener;
    @SuppressWarnings("deprecation")
	private VideoCastManager mCastManager;
    private Drawable mPauseDrawable;
    private Drawable mPlayDrawable;
    private Drawable mVolumeUpDrawable;
    private Drawable mVolumeOffDrawable;
    /**
     * Kept so the ad countdown text can include the series title without re-reading the view.
     */
    private String mSeriesTitleText;
    private ImageView mCastArrowDown;
    private Button mStopCastingBtn;
    /**
     * Volume step from the cast manager, passed with every volume key event.
     */
    private double mVolumeIncrement;
    /**
     * Slider fraction (0 to 1) remembered when muting, so unmuting can send the same level back.
     */
    private double mLastVolumeAtMuteToggle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LogUtils.writeDebugLog(TAG,"VideoCastControllerActivity.onCreate() "+this);
        super.onCreate(savedInstanceState);
        mCuePointHelper = new CuePointHelper();
        setContentView(R.layout.activity_video_cast_controller);
        // mCastManager stays null when either manager is missing, and the null checks on it
        // elsewhere cover that case.
        if(getAECastManager() != null){
	        mCastManager = getAECastManager().getCastManager();
	        if(mCastManager!=null){
		        // Whether to hide the system bars is read once here and used in
		        // onWindowFocusChanged.
		        mImmersive = mCastManager.getCastConfiguration().isCastControllerImmersive();
		        mVolumeIncrement = mCastManager.getVolumeStep();
	        }
        }
		Bundle extras = getIntent().getExtras();
		if (extras == null) {
			// Without extras there is nothing to show, so no views are bound and the activity
			// closes.
			finish();
		}else{
	        // These drawables must exist before loadAndSetupViews, because it sets the mute icon
	        // and setColors tints both of them.
	        mVolumeUpDrawable = ContextCompat.getDrawable(this,R.drawable.ic_volume_up_white_36dp);
	        mVolumeOffDrawable = ContextCompat.getDrawable(this,R.drawable.ic_volume_off_white_36dp);
			loadAndSetupViews();
			// Registration happens only after every view is bound, so callbacks from the manager
			// can update views without finding them unset.
			mAECastManager.onVideoCastControllerCreated(this, extras);
			// A null listener is ignored by the setter, leaving any earlier one in place.
			setOnVideoCastControllerChangedListener(mAECastManager.getCastControllerChangedListener());
		}
	}
	
	@Override
	protected void onResume() {
		LogUtils.writeDebugLog(TAG,"VideoCastControllerActivity.onResume() "+this);
		super.onResume();
		if (mAECastManager != null) {
			mAECastManager.onVideoCastControllerResume();
		}
	}
	

	@Override
	protected void onPause() {
		LogUtils.writeDebugLog(TAG,"VideoCastControllerActivity.onPause()"+this);
		super.onPause();
		if (mAECastManager != null) {
			// Progress is saved before the manager is told of the pause.
			mAECastManager.saveCurrentProgressState();
			mAECastManager.onVideoCastControllerPause();
		}
	}

	@Override
    public boolean onCreateOptionsMenu(final Menu menu) {
		super.onCreateOptionsMenu(menu);
		// The cast menu and its route button are only added when a cast manager exists; returning
		// true still shows the menu.
		if(mCastManager!=null){			
			getMenuInflater().inflate(R.menu.cast_player_menu, menu);
			mCastManager.addMediaRouterButton(menu, R.id.media_route_menu_item);
		}
        return true;
    }

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
		// Only the home (up) button has an action; every item is reported as handled.
		if(item.getItemId() == android.R.id.home){			
			finish();
		}
		return true;
    }

	@Override
	public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
		// Volume keys change the receiver volume by mVolumeIncrement. Without a cast manager every
		// event goes to super.
		return (mCastManager != null && mCastManager.onDispatchVolumeKeyEvent(event,
				mVolumeIncrement)) || super.dispatchKeyEvent(event);
	}

	private void loadAndSetupViews() {
		LogUtils.writeDebugLog(TAG,"loadAndSetUpViews() "+this);
		// Both icons are loaded once here and swapped onto mPlayPause by onPlaybackStatusUpdate.
		mPauseDrawable = getResources().getDrawable(R.drawable.ic_pause_white_48dp);
		mPlayDrawable = getResources().getDrawable(R.drawable.ic_play_arrow_white_48dp);
		mImageView = (ImageView) findViewById(R.id.episode_image);
		mPlayPause = (ImageView) findViewById(R.id.play_pause_toggle);
		mStart = (TextView) findViewById(R.id.start_text);
		mEnd = (TextView) findViewById(R.id.end_text);
		mSeekbar = (SeekBarWithCuepoints) findViewById(R.id.seekbar);
		mVolumebar = (SeekBar) findViewById(R.id.volumebar);
		mDeviceName = (TextView) findViewById(R.id.text_devicename);
		mLoading = (ProgressBar)findViewById(R.id.progressbar1);
		mClosedCaptionBtn = (ImageView) findViewById(R.id.cc_toggle);
		mCastingToLayout = (ViewGroup) findViewById(R.id.castingto_container);
		mRewindTenBtn = (ImageView) findViewById(R.id.rewind_ten);
		mPlaybackControls = findViewById(R.id.playback_controls_layout);
		mSeriesTitle = (TextView) findViewById(R.id.series_title);
		mEpisodeTitle = (TextView) findViewById(R.id.episode_title);
		mEpisodeSubTitle = (TextView) findViewById(R.id.episode_number);
		mStopCastingBtn = (Button) findViewById(R.id.stop_casting_button);
		mMuteBtn = (ImageView)findViewById(R.id.mutebtn);
		mMuteBtn.setImageDrawable(mVolumeUpDrawable);
		mProgressbarControlLayout = findViewById(R.id.progressbar_control_layout);
		mVolumeControlLayout = findViewById(R.id.volume_control_layout);
		mCastArrowDown = (ImageView) findViewById(R.id.cast_arrow_down);
		mAdCountdown = (TextView)findViewById(R.id.ad_time_remaining);
		// setColors, setListeners and hideAdUi all dereference the views bound above, so they must
		// run after the lookups.
		setColors();
		setListeners();
		hideAdUi();
	}

	@Override
	public void setInitialMetaData(String seriesTitle, String episodeTitle, String episodeSubTitle, String imgURL, double initialVolume, boolean isMuted, int ccStatus, int initialPosition, int initialDuration) {
		LogUtils.writeDebugLog(TAG,"setInitialMetaData::initialVolume "+initialVolume+" isMuted:"+isMuted+" ccStatus::"+ccStatus);
		// The mute state is stored even when the managers are missing, so a later updateMuteButton
		// shows it.
		mIsMuted = isMuted;
		if(mAECastManager!=null && mCastManager!=null){
			setImageAndTitles(seriesTitle, episodeTitle, episodeSubTitle, imgURL);
			if (mVolumebar != null) {
				// The slider has one notch per volume step, e.g. a step of 0.05 gives max 20, and
				// an initial volume of 0.5 then maps to progress 10.
				int max = (int) (1d / mCastManager.getVolumeStep());
				mVolumebar.setMax(max);
				mVolumebar.setProgress(getConvertedVolume(initialVolume, max));
			}
			updateMuteButton();
			setClosedCaptionState(ccStatus);
			if(mSeekbar!=null && mAECastManager.getCustomMetaData()!=null){
				// The max is first set to the duration without ads, but onProgressUpdate below
				// sets it again from initialDuration.
				mSeekbar.setMax(mAECastManager.getCustomMetaData().getDurationNoAdsMillis());
			}
			// Cue points are extracted from the custom metadata and drawn on the seek bar in
			// milliseconds; null or empty results leave the bar unchanged.
			setCuepoints(mCuePointHelper.extractCuepointsFromCustomDataMillis(mAECastManager.getCustomMetaData(), TimeUnit.SECONDS, true),TimeUnit.MILLISECONDS);
			// Moving the seek bar here also runs its change listener, which updates the start time
			// and the rewind button's visibility.
			onProgressUpdate(initialPosition, initialDuration);
			hideAdUi();
			mAECastManager.fireCastStartAndTrackPageAnalytics(TAG);
		}
	}

	@Override
	public void setImageAndTitles(String seriesTitle, String episodeTitle, String episodeSubTitle, String imgURL){
		
		if(mSeriesTitle!=null){
			mSeriesTitle.setText(seriesTitle);
		}
		// Stored even when the view is missing, because onAdProgressUpdate needs it.
		mSeriesTitleText = seriesTitle;
		if(mEpisodeTitle!=null){
			// Null or empty titles hide their view entirely instead of leaving a blank line.
			if(episodeTitle!=null && !episodeTitle.isEmpty()){				
				mEpisodeTitle.setVisibility(View.VISIBLE);
				mEpisodeTitle.setText(episodeTitle);
			}else{
				mEpisodeTitle.setVisibility(View.GONE);
			}
		}
		if(mEpisodeSubTitle!=null){
			if(episodeSubTitle!=null && !episodeSubTitle.isEmpty()){				
				mEpisodeSubTitle.setText(episodeSubTitle);
				mEpisodeSubTitle.setVisibility(View.VISIBLE);
			}else{
				mEpisodeSubTitle.setVisibility(View.GONE);
			}
		}
		if(mImageView!=null){			
			if(imgURL!=null && !imgURL.isEmpty()){				
				// Picasso shows the backup image while loading and if the load fails.
				if (!mImgURL.equals(imgURL)) {
					mImgURL = imgURL;
	                Picasso.with(this).load(mImgURL).placeholder(R.drawable.backup_cast_image).into(mImageView);
	            }
			}else{
				// With no URL the backup image is shown directly; mImgURL keeps its last value.
				mImageView.setImageResource(R.drawable.backup_cast_image);
			}
		}
	}

	private void setColors() {
		// SRC_IN replaces each icon's colours with the accent while keeping its shape.
		int accentColor = getResources().getColor(R.color.app_accent);
		mRewindTenBtn.getDrawable().setColorFilter(accentColor,PorterDuff.Mode.SRC_IN);
		mVolumeUpDrawable.setColorFilter(accentColor,PorterDuff.Mode.SRC_IN);
		mVolumeOffDrawable.setColorFilter(accentColor,PorterDuff.Mode.SRC_IN);
		mCastArrowDown.setColorFilter(accentColor,PorterDuff.Mode.SRC_IN);
		// Each bar gets its own getDrawable call for the shared layer list resource.
		mSeekbar.setProgressDrawable(ContextCompat.getDrawable(this,R.drawable.cast_seekbar_layer_list));
		mVolumebar.setProgressDrawable(ContextCompat.getDrawable(this,R.drawable.cast_seekbar_layer_list));
		mVolumebar.getThumb().setColorFilter(accentColor,PorterDuff.Mode.SRC_IN);
		mSeekbar.getThumb().setColorFilter(accentColor,PorterDuff.Mode.SRC_IN);
	}
	
	private void setCuepoints(int[] cuepoints,TimeUnit timeUnit){
		// Null or empty cue point arrays are ignored, so earlier marks stay on the bar.
		if(cuepoints!=null && cuepoints.length > 0){
			if(mSeekbar!=null){			
				mSeekbar.setCuepoints(cuepoints,timeUnit);
			}
		}
	}

	private void setListeners() {
		mStopCastingBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Progress is saved before disconnecting, then the screen closes.
				mAECastManager.saveCurrentProgressState();
				mCastManager.disconnect();
				finish();
			}
		});

		mCastArrowDown.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only closes this screen; the cast session is not touched.
				finish();
			}
		});

		mPlayPause.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Each connection failure type gets its own toast message, and any other
					// exception falls back to a generic one.
					mCastControllerListener.onPlayPauseClicked(v);
				} catch (TransientNetworkDisconnectionException e) {
					Log.e(TAG, "Failed to toggle playback due to temporary network issue", e);
					Utils.showToast(VideoCastControllerActivity.this, R.string.ccl_failed_no_connection_trans);
				} catch (NoConnectionException e) {
					Log.e(TAG, "Failed to toggle playback due to network issues", e);
					Utils.showToast(VideoCastControllerActivity.this, R.string.ccl_failed_no_connection);
				} catch (Exception e) {
					Log.e(TAG, "Failed to toggle playback due to other issues", e);
					Utils.showToast(VideoCastControllerActivity.this, R.string.ccl_failed_perform_action);
				}
			}
		});
		
		mMuteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The icon and mIsMuted only change if the cast call succeeds; see setCastMuted.
				setCastMuted(!mIsMuted);
			}
		});
		
		mVolumebar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			}
			
			// The new volume is sent once the user releases the slider
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// The slider position is sent as a fraction, e.g. 15 of 20 sends 0.75.
				setCastVolume(getVolumeIncrement(seekBar));
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}
		});
		
		mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Only user drags are forwarded; changes made by onProgressUpdate still update the
				// time text below.
				if (fromUser && mCastControllerListener != null){
					mCastControllerListener.onProgressChanged(seekBar, progress, fromUser);
				}
				mStart.setText(Utils.formatMillis(progress));
				// Exactly 10000 ms shows the button, but a click there does nothing, as the click
				// handler needs more than MIN_REWIND_THRESHOLD.
				if (progress < REWIND_THRESHOLD) { // Hide rewind in first 10 seconds 
					mRewindTenBtn.setVisibility(View.INVISIBLE);
				} else {
					mRewindTenBtn.setVisibility(View.VISIBLE);
					// Re-enabling here undoes the disable from a rewind click once the bar
					// updates.
					mRewindTenBtn.setEnabled(true);
				}
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				if (mCastControllerListener != null){
					mCastControllerListener.onStartTrackingTouch(seekBar);
				}
			}
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				if (mCastControllerListener != null){
					mCastControllerListener.onStopTrackingTouch(seekBar);
				}
			}
		});
		mClosedCaptionBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleClosedCaptions();
			}
		});
		
		mRewindTenBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mSeekbar.getProgress() > MIN_REWIND_THRESHOLD) {
					// Disabled until the next seek bar change or control refresh, so repeated taps
					// cannot queue several rewinds before the position updates.
					mRewindTenBtn.setEnabled(false);
					mCastControllerListener.onRewind(REWIND_THRESHOLD);
				}
			}
		});
		mImageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				// The ad countdown is kept at the exact size of the artwork whenever the artwork's
				// layout changes.
				mAdCountdown.getLayoutParams().height=mImageView.getHeight();
				mAdCountdown.getLayoutParams().width=mImageView.getWidth();
				mAdCountdown.requestLayout();
			}
		});
	}
	private void toggleClosedCaptions() {
		// The local flag is flipped before sending, and setClosedCaptionState overwrites it with
		// the receiver's reported state.
		mCaptionToggle = !mCaptionToggle;
		LogUtils.writeDebugLog(TAG,"toggleClosedCaptions::"+this+" captionToggle::"+mCaptionToggle);
		getAECastManager().toggleRemoteClosedCaptions(mCaptionToggle);
	}

	private double getVolumeIncrement(SeekBar seekBar) {
		// Converted to double so the division gives a fraction instead of integer 0, e.g. 7 of 20
		// gives 0.35; the max always comes from mVolumebar.
		double progress = seekBar.getProgress();
		return progress / mVolumebar.getMax();
	}
	
	private void setCastVolume(double volumeIncrement){
		try {
			// Failures are only logged, and the slider keeps the position the user chose.
			mCastManager.setVolume(volumeIncrement);
		} catch (CastException e) {
			e.printStackTrace();
		} catch (TransientNetworkDisconnectionException e) {
			e.printStackTrace();
		} catch (NoConnectionException e) {
			e.printStackTrace();
		}
	}
	
	private void setCastMuted(boolean setMuted){
		try {
			mCastManager.setMute(setMuted);
		} catch (CastException e) {
			e.printStackTrace();
			// On any cast failure the method returns before touching mIsMuted, the stored volume
			// or the icon.
			return;
		} catch (TransientNetworkDisconnectionException e) {
			e.printStackTrace();
			return;
		} catch (NoConnectionException e) {
			e.printStackTrace();
			return;
		}
		mIsMuted = setMuted;
		double volume = 0;
		if(mIsMuted){
			volume = 0;
			// The current slider fraction is remembered before volume 0 is sent, e.g. 12 of 20
			// stores 0.6.
			mLastVolumeAtMuteToggle = getVolumeIncrement(mVolumebar);
		}else{
			if(mSeekbar!=null){
				// Unmuting sends the remembered fraction, or the current slider fraction if none
				// was stored; when mSeekbar is null, 0 is sent.
				volume = mLastVolumeAtMuteToggle == 0 ? getVolumeIncrement(mVolumebar) : mLastVolumeAtMuteToggle;
			}
		}
		setCastVolume(volume);
		updateMuteButton();
	}
	
	private void updateMuteButton() {
		if(mIsMuted){
			mMuteBtn.setImageDrawable(mVolumeOffDrawable);
		}else{
			mMuteBtn.setImageDrawable(mVolumeUpDrawable);
		}		
	}
	
	@Override
	public void setClosedCaptionState(int status) {
		// 3: captions hidden, 1: captions enabled
		if (status == 3) {
			mClosedCaptionBtn.setVisibility(View.GONE);
		} else {
			mClosedCaptionBtn.setVisibility(View.VISIBLE);
			// Any status other than 1 or 3 shows the button in its inactive state.
			mCaptionToggle = (status == 1);
			mClosedCaptionBtn.setActivated(mCaptionToggle);
		}
	}

	@Override
	public void onVolumeChanged(double value, boolean isMute) {
		LogUtils.writeDebugLog(TAG,"VCCA.onVolumeChanged()"+value+" isMute::"+isMute);
		if (mVolumebar != null) {
			// The receiver's fraction is scaled and truncated, e.g. 0.37 with max 20 gives 7.
			int convertedVolume = getConvertedVolume(value, mVolumebar.getMax());
			mVolumebar.setProgress(convertedVolume);
			// The mute flag and icon are only updated when the volume bar exists.
			mIsMuted = isMute;
			updateMuteButton();
		}
	}

	@Override
	public void clear() {
	}

	@Override
	public void onPlaybackStatusUpdate(int status) {
		Log.d(TAG, "onPlaybackStatusUpdate(): state = " + status);
		// Status values without a case leave the screen as it is.
		switch (status) {
		case 1: // idle
		case 4: // buffering
			disableControls();
			break;
		case 2: // playing
			// The ad UI is hidden before the controls are enabled, so leaving an ad restores the
			// normal layout.
			hideAdUi();
			showAndEnableControls();
			mPlayPause.setImageDrawable(mPauseDrawable);
			mDeviceName.setText(getCastingToString());
			break;
		case 3: // paused
			showAndEnableControls();
			mPlayPause.setImageDrawable(mPlayDrawable);
			mDeviceName.setText(getCastingToString());
			break;
		case 100: // ad playing
			// disableControls shows the spinner and showAdUi then hides it again, so during ads
			// the countdown shows instead of the spinner.
			disableControls();
			showAdUi();
			mPlayPause.setImageDrawable(mPauseDrawable);
			break;
		case 101: // ad paused
			disableControls();
			showAdUi();
			mPlayPause.setImageDrawable(mPlayDrawable);
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("deprecation")
	private String getCastingToString() {
		return mCastManager.getDeviceName();
	}

	private void showAdUi() {
		mAdCountdown.setVisibility(View.VISIBLE);
		// The spinner is hidden because the countdown takes its place.
		mLoading.setVisibility(View.GONE);
		mSeekbar.setEnabled(false);
		mRewindTenBtn.setEnabled(false);
		mRewindTenBtn.setAlpha(ALPHA_DISABLED);
	}

	private void hideAdUi() {
		mAdCountdown.setVisibility(View.GONE);
		mSeekbar.setEnabled(true);
		mRewindTenBtn.setAlpha(ALPHA_ENABLED);
		mRewindTenBtn.setEnabled(true);
	}

	private void disableControls() {
		// The volume bar stays enabled here, so volume can still change while buffering or idle.
		mLoading.setVisibility(View.VISIBLE);
		mSeekbar.setEnabled(false);
		mRewindTenBtn.setAlpha(ALPHA_DISABLED);
		mRewindTenBtn.setEnabled(false);
	}

	private void showAndEnableControls() {
		// Reveals the control layouts and re-enables the seek bar, rewind button and volume bar.
		mCastingToLayout.setVisibility(View.VISIBLE);
		mLoading.setVisibility(View.GONE);
		mProgressbarControlLayout.setVisibility(View.VISIBLE);
		mPlaybackControls.setVisibility(View.VISIBLE);
		mVolumeControlLayout.setVisibility(View.VISIBLE);
		mSeekbar.setEnabled(true);
		mRewindTenBtn.setEnabled(true);
		mRewindTenBtn.setAlpha(ALPHA_ENABLED);
		mVolumebar.setEnabled(true);
	}

	/**
	 * Translates the volume level we get from the API to the number that we
	 * should put on the slider
	 **/
	private int getConvertedVolume(double volume, int maxVolume) {
		// The cast truncates, e.g. 0.99 with max 20 gives 19, not 20.
		return (int) (maxVolume * volume);
	}

	@Override
	public void onProgressUpdate(int progress, int duration) {
		if (mSeekbar != null) {
			// Both values are millis, as the texts below format them with formatMillis.
			mSeekbar.setProgress(progress);
			mSeekbar.setMax(duration);
		}
		mStart.setText(Utils.formatMillis(progress));
		mEnd.setText(Utils.formatMillis(duration));
	}

	@Override
	public void onAdProgressUpdate(int timeLeft) {
		// Negative time left is shown as zero; the title comes from the last setImageAndTitles
		// call.
		mAdCountdown.setText(String.format(getString(R.string.cast_ad_playback_resume), mSeriesTitleText, Utils.formatMillis(Math.max(0, timeLeft))));
	}
	/**
	 * Sets the listener that this player will use to send user commands, like
	 * play, pause, etc.
	 */
	public void setOnVideoCastControllerChangedListener(AEVideoCastControllerListener listener) {
		if (listener != null) {
			mCastControllerListener = listener;
		}
	}

	@Override
	public void closeActivity() {
		LogUtils.writeDebugLog(TAG,"VideoCastControllerActivity.closeActivity()");
		finish();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Reapplied each time the window regains focus, and only on phones.
		if(hasFocus && mImmersive){
			if(!UIUtils.isTablet(this)){				
				setImmersive();
			}
		}
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setImmersive() {
		if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
		
			int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
			// The flags are added to whatever visibility flags the decor view already has, not put
			// in their place.
			int newUiOptions = uiOptions;
		
			if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
				// Each flag is OR-ed into the current visibility.
				newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			}
			if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
				newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
			}
			if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
				newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			}
			 
			getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
		
	        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
	        	// This overload with a boolean is the framework Activity.setImmersive, not this
	        	// method, and is only called on API 18 or higher.
	        	setImmersive(true);
	        }
		}
		
	}
	
}
