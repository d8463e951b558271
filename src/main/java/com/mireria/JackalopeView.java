package com.mireria;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaCodec;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.exoplayer1.MediaCodecTrackRenderer;
import com.google.android.exoplayer1.TimeRange;
import com.google.android.exoplayer1.audio.AudioTrack;
import com.google.android.exoplayer1.chunk.Format;
import com.google.vr.sdk.base.Distortion;
import com.google.vr.sdk.base.Eye;
import com.google.vr.sdk.base.GvrView;
import com.google.vr.sdk.base.HeadTransform;
import com.google.vr.sdk.base.Viewport;
import com.mireria.scoreboard.KabaddiScoreboardView;
import com.mireria.scoreboard.ScoreboardType;
import com.mireria.scoreboard.ScoreboardView;
import com.mireria.util.AssetStore;
import com.vokevr.android.exoplayerbridge.ExoMediaPlayer;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;

/**
 * Hosts a GvrView and acts as its stereo renderer. It forwards frames, touches and head pose to
 * JackalopeRenderer, and drives an ExoMediaPlayer that decodes into a SurfaceTexture on the
 * renderer's texture. Renderer callbacks run on the GL thread, and overlay views are changed only
 * on the UI thread.
 */
public class JackalopeView extends FrameLayout implements GvrView.StereoRenderer, SurfaceTexture.OnFrameAvailableListener, View.OnTouchListener {
	private static final String TAG = JackalopeView.class.getSimpleName();

	private AssetStore mAssetStore = null;
	private boolean isMediaPlayerAlreadySetup = false;

	/**
	 * The 4x4 head matrix in 16 floats, written every frame on the GL thread.
	 */
	public float[] headView;

	// OpenGL geometry and media
	private GvrView mGvrView = null;
	private boolean mUpdateSurface = false;
    private VideoPlayerEventListener mVideoPlayerEventListener = null;
    private SurfaceTexture mSurfaceText = null;
	private ExoMediaPlayer mMediaPlayer = null;

	// Maintain playback position
	private boolean mMaintainPosition = false;
	private int mSeekPosition = 0;

	public Vibrator vibrator;

	private OnTouchListener onTouchListener;

	// HUD related
	private ImageView ivFocusLeft;
	private ImageView ivFocusRight;
	private boolean isFocused = true;
	private ValueAnimator zoomInAnim;
	private ValueAnimator zoomOutAnim;

	// Scoreboard related
	private ImageView iv2DScoreboard;

	private int mTextureId = 0;

	// Spinner Menu
	private int cameraCount = 0;
	private boolean transportControlsEnabled = false;
	private int currentCameraPosition = 1;

	// Video parameters
	private String url = "";
	private VideoType displayMode = VideoType.VideoTB;

	// For Pan
	private float mPrevTouchPosX = 0;
	private float mPrevTouchPosY = 0;

	private boolean isPaused = false;
	private boolean isLoopEnabled = false;

	private boolean mIsScoreboardEnabled = false;
	private ScoreboardView mScoreboardView = null;

	/**
	 * -1 until the player reports a video size.
	 */
	private int mVideoWidth = -1;
	private int mVideoHeight = -1;

	/** Enums Section **/
	public enum VideoType {
		Video2D,
		VideoTB;
	}

	private enum OperationMode {
		ModeNone,
		ModePan,
		ModeZoom,
	}

    private OperationMode mOperationMode = OperationMode.ModeNone;
	private ScoreboardType mScoreboardType = ScoreboardType.ScoreboardType_None;

	/**
	 * Every callback here is posted to the main looper. errorType is always 2.
	 */
	public interface VideoPlayerEventListener {
		/**
		 * Called when the source is ready for playback.
		 *
		 * @param playWhenReady Whether playback will proceed when ready.
		 */
		public void onReadyToPlay(boolean playWhenReady);
		public void onIdle();
		public void onPreparing();
		public void onBuffering();
		public void onEndOfStream();
		/**
		 * Called when an error occurs.
		 *
		 * @param errorType Error type: 2=SDK player error
		 * @param errorId Identifier for error. SDK player error codes: 1=Player error, 2=Renderer initialization error 3=AudioTrack error,
		 * 4=AudioTrack write error, 5=AudioTrack underrun, 6=Decoder initialization error, 7=CryptoError, 8=LoadError, 9=DrmSession Error,
		 * 10=Unable to connect
		 * @param error The error.
		 */
		public void onError(int errorType, int errorId, Exception error);

		public void onMenuItemSelected(String itemName);

        /**
         * Called when JackalopeView is ready for use (when OpenGL surface is created).
         */
        public void onJackalopeViewReady();

	}

	/** Constructors And Initialization Section **/
	public JackalopeView(Context context) {
		super(context);
		init(context);
	}

	public JackalopeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public JackalopeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public JackalopeView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		init(context);
	}

	private void init(Context context) {
		// A GvrView is a basic component for Cardboard apps.
		mGvrView = new GvrView(context);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		mGvrView.setLayoutParams(params);
		addView(mGvrView);

		headView = new float[16];

		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

		// RGBA at 8 bits each, a 16-bit depth buffer and an 8-bit stencil buffer.
		mGvrView.setEGLConfigChooser(8, 8, 8, 8, 16, 8);
		mGvrView.setTransitionViewEnabled(false);
		mGvrView.setStereoModeEnabled(true);
		// Distortion is applied by JackalopeRenderer, using the coefficients from setupDistortion.
		mGvrView.setDistortionCorrectionEnabled(false);

		mGvrView.setRenderer(this);
		Runnable onCardboardTrigger = new Runnable() {
			@Override
			public void run() {
				JackalopeRenderer.onSelectionEventTrigger();
			}
		};
		mGvrView.setOnCardboardTriggerListener(onCardboardTrigger);

		// Gives access to the local assets bundled with the app.
		mAssetStore = new AssetStore(context);

		// Add the HUD for focus view
		addFocusViewToLayout(context);

		// Add Scoreboard
		add2DScoreboardOverlayToLayout(context);

		// Adjust 2D Scoreboard Image size
		adjustSizeForView();

		setOnTouchListener(this);

		setKeepScreenOn(true);

		// loadMenu resolves file paths through this store.
		mAssetStore.prepareLocalAssets();

		// Register this view with the native renderer
		JackalopeRenderer.setJackalopeViewObject(this);
	}

	public void setOnTouchListenerForJackalopeView(OnTouchListener onTouchListener) {
		this.onTouchListener = onTouchListener;
	}

	private void addFocusViewToLayout(Context context) {
		// Add ImageView
		ivFocusLeft = new ImageView(context);
		ivFocusRight = new ImageView(context);

		ivFocusLeft.setAlpha(0.75f);
		ivFocusRight.setAlpha(0.75f);
		ivFocusLeft.setImageResource(R.drawable.circle);
		ivFocusRight.setImageResource(R.drawable.circle);

		// One dip in pixels. The focus circles animate between this size and eight times it, e.g.
		// 3 px to 24 px at density 3, each way over 200 ms.
		int size = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());

		// Both circles get weight 1, so they share the row's extra width equally, one circle per
		// eye half.
		LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(size, size, 1);
		ivFocusLeft.setLayoutParams(ivParams);
		ivFocusRight.setLayoutParams(ivParams);

		ivFocusLeft.setVisibility(View.INVISIBLE);
		ivFocusRight.setVisibility(View.INVISIBLE);

		LinearLayout llWaterMark = new LinearLayout(context);
		llWaterMark.setOrientation(LinearLayout.HORIZONTAL);
		llWaterMark.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams llParams =
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT, 2);
		llWaterMark.setLayoutParams(llParams);
		llWaterMark.addView(ivFocusLeft);
		llWaterMark.addView(ivFocusRight);

		mGvrView.addView(llWaterMark);

		zoomInAnim = ValueAnimator.ofInt(size, size * 8);
		zoomInAnim.setDuration(200);
		zoomInAnim.setInterpolator(new LinearInterpolator());
		zoomInAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				Integer value = (Integer) valueAnimator.getAnimatedValue();
				ivFocusLeft.getLayoutParams().width = value.intValue();
				ivFocusLeft.getLayoutParams().height = value.intValue();
				ivFocusRight.getLayoutParams().width = value.intValue();
				ivFocusRight.getLayoutParams().height = value.intValue();
				ivFocusLeft.requestLayout();
				ivFocusRight.requestLayout();
			}
		});

		// The circles are fully opaque while focused. zoomOutAnim's end listener restores 0.75.
		zoomInAnim.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {
				ivFocusRight.setAlpha(1f);
				ivFocusLeft.setAlpha(1f);
			}

			@Override
			public void onAnimationEnd(Animator animator) {

			}

			@Override
			public void onAnimationCancel(Animator animator) {

			}

			@Override
			public void onAnimationRepeat(Animator animator) {

			}
		});

		zoomOutAnim = ValueAnimator.ofInt(size * 8, size);
		zoomOutAnim.setDuration(200);
		zoomOutAnim.setInterpolator(new LinearInterpolator());
		zoomOutAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				Integer value = (Integer) valueAnimator.getAnimatedValue();
				ivFocusLeft.getLayoutParams().width = value.intValue();
				ivFocusLeft.getLayoutParams().height = value.intValue();
				ivFocusRight.getLayoutParams().width = value.intValue();
				ivFocusRight.getLayoutParams().height = value.intValue();
				ivFocusLeft.requestLayout();
				ivFocusRight.requestLayout();
			}
		});

		zoomOutAnim.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {

			}

			@Override
			public void onAnimationEnd(Animator animator) {
				ivFocusRight.setAlpha(0.75f);
				ivFocusLeft.setAlpha(0.75f);
			}

			@Override
			public void onAnimationCancel(Animator animator) {

			}

			@Override
			public void onAnimationRepeat(Animator animator) {

			}
		});
	}

	private void add2DScoreboardOverlayToLayout(Context context) {
		if (iv2DScoreboard == null) {
			RelativeLayout relativeLayout = new RelativeLayout(context);
			RelativeLayout.LayoutParams rlParams =
					new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
									RelativeLayout.LayoutParams.WRAP_CONTENT);
			rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			rlParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			iv2DScoreboard = new ImageView(context);
			iv2DScoreboard.setAdjustViewBounds(true);
			iv2DScoreboard.setScaleType(ImageView.ScaleType.CENTER_CROP);

			relativeLayout.addView(iv2DScoreboard, rlParams);

			mGvrView.addView(relativeLayout);

		}
	}

	/** Public View Section **/

	public boolean isVRModeEnabled() {
		return mGvrView.getStereoModeEnabled();
	}

	public void setVRModeEnabled(final boolean enabled) {
		// In VR mode the 2D overlay is disabled and hidden. setScoreboardView checks isEnabled to
		// decide whether to update it.
		if (iv2DScoreboard != null) {
			iv2DScoreboard.setEnabled(!enabled);
			Log.i(TAG, "Thread: setVRModeEnabled " + Thread.currentThread().toString());
			iv2DScoreboard.setVisibility(enabled ? GONE : VISIBLE);
		}

		// The Cardboard trigger selects menu items only in VR mode. In 2D the listener is removed.
		if (enabled) {
			Runnable onCardboardTrigger = new Runnable() {
				@Override
				public void run() {
					JackalopeRenderer.onSelectionEventTrigger();
				}
			};
			mGvrView.setOnCardboardTriggerListener(onCardboardTrigger);
		} else {
			mGvrView.setOnCardboardTriggerListener(null);
		}

		// Everything below touches GL state or the native renderer, so it runs on the GL thread
		// through queueEvent rather than on the caller's thread.
		mGvrView.queueEvent(new Runnable() {
			public void run() {
				mGvrView.setStereoModeEnabled(enabled);
				mGvrView.setTransitionViewEnabled(false);
				mGvrView.resetHeadTracker();
				setScoreboardView(enabled);
				updateMenuItemsForCardboard();
				JackalopeRenderer.setVrModeEnabled(enabled);

				// Resize with the current video dimensions after switching modes.
				if (!JackalopeRenderer.isInitialized()) {
					return;
				}

				// mVideoWidth and mVideoHeight stay -1 until the player reports a video size.
				if (mMediaPlayer != null) {
					JackalopeRenderer.resize(mVideoWidth, mVideoHeight);
				}
			}
		});
	}

	/**
	 * The scoreboard overlay takes a third of the view width and a tenth of its height, e.g.
	 * 1920x1080 gives 640x108. During init the view is not laid out yet and both sizes are 0, so
	 * onSurfaceChanged runs this again.
	 */
	private void adjustSizeForView() {
		if (iv2DScoreboard != null) {
			ViewGroup.LayoutParams params = iv2DScoreboard.getLayoutParams();
			params.width = getWidth()/3;
			params.height = getHeight()/10;
			iv2DScoreboard.setLayoutParams(params);
		}
	}

	public void onResume() {
		mGvrView.onResume();
		resumePlayer();
	}

	public void onPause() {
		// The player stops before the GL view pauses. onResume restarts them in the reverse order.
		pausePlayer();
		mGvrView.onPause();
	}

	/**
	 * Only detaches the GvrView. The player is released in onRendererShutdown through
	 * deleteRenderer.
	 */
	public void onDestroy() {
		this.removeView(mGvrView);
	}

	/**
	 * Renderer callbacks such as onLookingAt may arrive off the UI thread. Posting keeps the
	 * ValueAnimators, which need a Looper thread, and the view changes on the UI thread.
	 */
	public void setFocus(final boolean isFocused) {
		this.post(new Runnable() {
			@Override
			public void run() {
				JackalopeView.this.isFocused = isFocused;
				if (isFocused) {
					zoomInAnim.start();
				} else {
					zoomOutAnim.start();
				}
			}
		});
	}

	@Override
	public synchronized void onFrameAvailable(SurfaceTexture surfaceTexture) {
		mUpdateSurface = true;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if (onTouchListener != null) {
			onTouchListener.onTouch(v, event);
		}
		// Masking drops the pointer index, so ACTION_POINTER_DOWN and ACTION_POINTER_UP match
		// whichever finger changed.
		switch (event.getAction() & MotionEvent.ACTION_MASK)
		{
			case MotionEvent.ACTION_DOWN:
				mPrevTouchPosX = event.getX();
				mPrevTouchPosY = event.getY();
				mOperationMode = OperationMode.ModePan;
				break;
			case MotionEvent.ACTION_UP:
			// Lifting any finger ends the gesture. Panning resumes only after a fresh ACTION_DOWN.
			case MotionEvent.ACTION_POINTER_UP:
				mOperationMode = OperationMode.ModeNone;
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				// Pinches that start with the fingers closer than 10 px are ignored, which keeps
				// oldDist away from zero as a divisor.
				oldDist = spacing(event);
				if (oldDist > 10f) {
					mOperationMode = OperationMode.ModeZoom;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (mOperationMode == OperationMode.ModePan) {
					JackalopeRenderer.panScreen(event.getX() - mPrevTouchPosX,
							event.getY() - mPrevTouchPosY);
					mPrevTouchPosX = event.getX();
					mPrevTouchPosY = event.getY();
				} else if (mOperationMode == OperationMode.ModeZoom) {
					Float newDist = spacing(event);
					if (newDist > 10f) {
						Float scale = newDist / oldDist;
						PointF midPt = new PointF();
						midPoint(midPt, event);
						JackalopeRenderer.zoomScreen(scale, midPt.x, midPt.y);
						// oldDist is replaced on every move, so scale is the change since the last
						// event, e.g. 200 px to 220 px gives 1.1.
						oldDist = newDist;
					}
				}
				break;
		}
		// The event is always consumed, so the whole gesture keeps arriving here. The external
		// listener's return value is ignored.
		return true;
	}

	/**
	 Update the sensor pose  while tracker is tracking.
	 @param headTransform current head position.
	 */
	public void onNewFrame(HeadTransform headTransform) {
		// headView is overwritten every frame and reused by onDrawEye for both eyes. updateTexture
		// comes first, so both eyes draw the same, latest video frame.
		headTransform.getHeadView(headView, 0);
		updateTexture();
		float[] eulersAngles = new float[3];
		headTransform.getEulerAngles(eulersAngles, 0);
		// Passes the second Euler angle before the first. Keep this order in step with moveUsing's
		// parameters.
		JackalopeRenderer.moveUsing(eulersAngles[1], eulersAngles[0]);

	}

	/**
	 * Draw the geometry for each eye

	 * @param eye current eye
	 */
	public void onDrawEye(Eye eye) {
		drawGeometry(eye, headView);
	}

	@Override
	public void onFinishFrame(Viewport viewport) {

	}

	@Override
	public void onSurfaceChanged(int width, int height) {
		JackalopeRenderer.updateViewSize(width, height);

		// Posted because onSurfaceChanged runs on the GL thread, and layout params are changed
		// only on the UI thread.
		this.post(new Runnable() {
			@Override
			public void run() {
				adjustSizeForView();
			}
		});
	}

	/**
	 Creates the buffers and sets up the call back for new frames. Called when the GL
	 surface is first created.
	 **/
	@Override
	public void onSurfaceCreated(EGLConfig config) {
		// This runs on the GL thread, so setFocusVisibility posts the visibility change to the UI
		// thread.
		setFocusVisibility(true);

		setupVideoGeometry();
		setupDistortion();

		// The menu and the ready notification happen on every surface creation. The seek and the
		// playback start happen here only when a player was prepared before the surface appeared.
		// A player prepared later is started by setupMediaPlayer instead.
		loadMenu("menu.obj");
		updateMenuItemsForCardboard();
		// Notify application that JackalopeView is ready for video playback
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (mVideoPlayerEventListener != null) {
					mVideoPlayerEventListener.onJackalopeViewReady();
				}
			}
		});
		if (mMediaPlayer != null) {
			// Restore the saved playback position
			if (mMaintainPosition && mSeekPosition != 0) {
				mMediaPlayer.seekTo(mSeekPosition);
			}
			// Playback starts unless the app has called pause().
			resumePlayer();
		}
	}

	@Override
	public void onRendererShutdown() {
		deleteRenderer();
	}

	public void setFocusVisibility(final boolean visible) {
		this.post(new Runnable() {
			@Override
			public void run() {
				if (ivFocusLeft != null && ivFocusRight != null) {
					int visibility = visible?View.VISIBLE:View.INVISIBLE;
					ivFocusLeft.setVisibility(visibility);
					ivFocusLeft.invalidate();
					ivFocusRight.setVisibility(visibility);
					ivFocusRight.invalidate();
				}
			}
		});
	}

    /**
     * Setup native data, assign texture and surface used to render the movies
     */
    private void setupVideoGeometry() {
        JackalopeRenderer.init(mGvrView.getStereoModeEnabled());

        // Clears any flag left by an old SurfaceTexture, so updateTexture never calls
        // updateTexImage on the new one before it has produced a frame.
        mUpdateSurface = false;

        // If the SurfaceTexture exists, release it.
        if (mSurfaceText != null) {
            mSurfaceText.release();
            mSurfaceText = null;
        }

        // If the renderer did not initialize, mTextureId keeps its previous value, which is 0 for
        // the first surface.
        if (JackalopeRenderer.isInitialized()) {
            mTextureId = JackalopeRenderer.getTextureHandle();
        }

        // Create the SurfaceTexture on the renderer's texture.
        mSurfaceText = new SurfaceTexture(mTextureId);
        mSurfaceText.setOnFrameAvailableListener(this);

        Surface surface = new Surface(mSurfaceText);


        // Hand the surface to the player so it renders into the texture.
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(surface);
        }

        // From here on, setupMediaPlayer attaches a newly created player to this SurfaceTexture
        // itself. Before this point, the surface is handed over by this method when the GL surface
        // is created.
        isMediaPlayerAlreadySetup = true;
    }

    /**
     * Set the listener that receives the player and view events.
     */
    public void setVideoPlayerEventListener(VideoPlayerEventListener videoPlayerEventListener) {
        this.mVideoPlayerEventListener = videoPlayerEventListener;
    }

	/**
	 * Draw the geometry for video view.

	 * @param eye current eye
	 * @param headView current head orientation
	 */
	private void drawGeometry(Eye eye, float[] headView) {
		// The buffer is cleared even when the renderer is not initialized, so each eye shows a
		// blank frame instead of stale content.
		JackalopeRenderer.clearBuffer();
		if (!JackalopeRenderer.isInitialized()) {
			return;
		}

		float[] eyeView = eye.getEyeView();
		// Near and far clip planes at 0.1 and 100.
		float[] projection = eye.getPerspective(0.1f, 100.0f);
		JackalopeRenderer.drawGeometry(eye.getType(), eyeView, projection, headView);
	}

	/**
	 Updates the video surface.
	 **/
	private void updateTexture() {
		// Pairs with the synchronized onFrameAvailable. The flag is set on whatever thread the
		// SurfaceTexture reports frames on, and cleared here on the GL thread. updateTexImage must
		// run on the GL thread whose context owns the texture. It latches only the newest frame,
		// so several callbacks between draws collapse into one update.
		synchronized (this) {
			if (mUpdateSurface) {
				mSurfaceText.updateTexImage();
				mUpdateSurface = false;
			}
		}
	}

	// Creates a new media player for the current url, keeping the old position if requested
    private void setupMediaPlayer() {
        // Read before cleanupMediaPlayer nulls the old player. The new player seeks back to this
        // position when maintaining position is on, below or in onSurfaceCreated.
        if (mMediaPlayer != null && mMaintainPosition) {
            // remember the current position
            mSeekPosition = (int) mMediaPlayer.getCurrentPosition();
        }

        if (url != null && !url.isEmpty()) {
            try {
				// If there is already a MediaPlayer object, immediately release it to minimize
				// resource consumption.
				cleanupMediaPlayer();
                mMediaPlayer = new ExoMediaPlayer();
				mMediaPlayer.setContext(getContext());
                mMediaPlayer.init(url);
            } catch (IllegalArgumentException | SecurityException | IllegalStateException e) {
                e.printStackTrace();
                cleanupMediaPlayer();
                final Exception error = e;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        if (mVideoPlayerEventListener != null) {
                            mVideoPlayerEventListener.onError(2, 1, error);
                        }
                    }
                });
                return;
            }
        }

        // A player created before the GL surface exists gets its Surface later, from
        // setupVideoGeometry. One created afterwards needs it here, and resumes unless the app has
        // called pause().
        if(isMediaPlayerAlreadySetup) {

            Surface surface = new Surface(mSurfaceText);

            mMediaPlayer.setSurface(surface);

            // Restore the saved playback position
            if (mMaintainPosition && mSeekPosition != 0) {
                mMediaPlayer.seekTo(mSeekPosition);
            }

            resumePlayer();
        }
    }

	private void cleanupMediaPlayer() {
		if (mMediaPlayer != null) {
			try {
				if (mMediaPlayer.getPlayWhenReady()) {
					mMediaPlayer.setPlayWhenReady(false);
				}
			} catch (Exception e) {
				// The finally block still runs after this return, so the player is released and
				// nulled even when pausing it throws.
				return;
			} finally {
				// Make sure the media player object is always released.
				mMediaPlayer.release();
				mMediaPlayer = null;
			}
		}
	}

	private void pausePlayer() {

		if (mMediaPlayer != null) {
			mMediaPlayer.setPlayWhenReady(false);
		}
	}

	private void resumePlayer() {

		// isPaused is set only by pause() and resume(), so a lifecycle resume does not override a
		// pause requested by the app.
		if(!this.isPaused && (mMediaPlayer != null)) {
			mMediaPlayer.setPlayWhenReady(true);
		}
	}

	public void pause() {
		this.isPaused = true;
		pausePlayer();
	}

	public void resume() {
		this.isPaused = false;
		resumePlayer();
	}

	private void setupDistortion() {
		// GVR's own correction stays off. The renderer applies an approximate inverse of the
		// viewer's distortion instead, fitted out to radius 1.0 with 2 coefficients.
		mGvrView.setDistortionCorrectionEnabled(false);
		Distortion distort = mGvrView.getGvrViewerParams().getDistortion();
		Distortion inverse_distort = distort.getApproximateInverseDistortion(1.0f, 2);
		JackalopeRenderer.setDistortion(inverse_distort.getCoefficients());
	}

	private void deleteRenderer() {
		// The player renders into the renderer's texture, so it is released before the native
		// renderer is destroyed.
		cleanupMediaPlayer();

		if (JackalopeRenderer.isInitialized()) {
			JackalopeRenderer.destroy();
		}
	}

	/** Video Controls For Developers **/

    /**
	 * Change between 2D and Spherical (Top-Bottom) video display mode
     */
	public void setVideoType(VideoType mode) {
		displayMode = mode;

		// 0 = 2D, 1 = spherical
		JackalopeRenderer.setDisplayMode(displayMode == VideoType.Video2D ? 0 : 1);
	}

	/**
	 * Get current display mode
	 * @return the current video type
     */
	public VideoType getVideoType() {
		return displayMode;
	}

	/**
	 * Set the video source
	 * @param url video source
	 */
	public void setVideoSource(String url) {
		this.url = url;
	}

	/**
	 * Prepare the ExoPlayer for playback
	 */
	public void prepare() {
		prepareMediaPlayer(0);
	}

	/**
	 * Prepare the ExoPlayer for playback, beginning from position 'msec'
	 * @param msec the offset in milliseconds from the start to seek to
     */
	public void prepare(long msec) {
		prepareMediaPlayer(msec);
	}

    private void prepareMediaPlayer(final long msec) {
		if (JackalopeRenderer.isInitialized()) {
			// Video drawing stays off until the new player reports ready (state 4).
			JackalopeRenderer.setIsVideoRendering(false);
		}
        setupMediaPlayer();
        if (mMediaPlayer == null) {
            return;
        }
        // Player callbacks reach the app listener through the main looper, so the app receives
        // them on the UI thread.
        mMediaPlayer.addListener(new ExoMediaPlayer.Listener() {
           @Override
		   public void onStateChanged(final boolean playWhenReady, int playbackState) {
               // 1 = idle, 2 = preparing, 3 = buffering, 4 = ready, 5 = ended
               switch (playbackState) {
                   case 1:
                       new Handler(Looper.getMainLooper()).post(new Runnable() {
                           public void run() {
                               if (mVideoPlayerEventListener != null) {
                                   mVideoPlayerEventListener.onIdle();
                               }
                           }
                       });
                       break;
                   case 3:
                       new Handler(Looper.getMainLooper()).post(new Runnable() {
                           @Override
                           public void run() {
                               if (mVideoPlayerEventListener != null) {
                                   mVideoPlayerEventListener.onBuffering();
                               }
                           }
                       });
                       break;
                   case 4:
					   // Rendering and the seek bar start only once the player is ready, when
					   // duration and position are known.
					   JackalopeRenderer.setIsVideoRendering(true);
					   JackalopeRenderer.initSeekBar(getDuration(), getCurrentPosition());
                       new Handler(Looper.getMainLooper()).post(new Runnable() {
                           @Override
                           public void run() {
                               if (mVideoPlayerEventListener != null) {
                                   mVideoPlayerEventListener.onReadyToPlay(playWhenReady);
                               }
                           }
                       });
                       break;

                   case 5:
                       new Handler(Looper.getMainLooper()).post(new Runnable() {
                           @Override
                           public void run() {
                               if (mVideoPlayerEventListener != null) {
                                   mVideoPlayerEventListener.onEndOfStream();
                               }
                           }
                       });
					   // With looping on, the end of stream seeks to 0 and plays again.
					   // onEndOfStream is still posted first.
					   if (isLoopEnabled) {
						   mMediaPlayer.seekTo(0);
						   mMediaPlayer.setPlayWhenReady(true);
					   } else {
						   mMediaPlayer.setPlayWhenReady(false);
					   }
                       break;

                   case 2:
                       new Handler(Looper.getMainLooper()).post(new Runnable() {
                           @Override
                           public void run() {
                               if (mVideoPlayerEventListener != null) {
                                   mVideoPlayerEventListener.onPreparing();
                               }

                           }
                       });
                       break;

               }
           }

           @Override
           public void onError(final Exception exception) {

			   Log.e(TAG, "Error from the ExoPlayer. ErrorMessage=" + exception.getMessage(), exception);
               // Releasing here nulls mMediaPlayer, so the getters return their -1 or false
               // defaults until prepare is called again.
               cleanupMediaPlayer();

               new Handler(Looper.getMainLooper()).post(new Runnable() {
                   @Override
                   public void run() {
					   if (mVideoPlayerEventListener != null) {
						   // Connection and decoder-init failures are not reported here
						   if (!exception.getMessage().contains("Unable to connect") &&
								   !exception.getMessage().contains("Decoder init failed")) {

							   // Every other player error reaches the app as type 2, id 1.
							   mVideoPlayerEventListener.onError(2, 1, exception);
						   }
					   }
                   }
               });
           }

			@Override
			public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
										   float pixelWidthHeightRatio) {
				// Kept so that setVRModeEnabled can resize the renderer after a mode switch.
				mVideoWidth = width;
				mVideoHeight = height;

				JackalopeRenderer.resize(width, height);
			}
        });

		mMediaPlayer.setInfoListener(new ExoMediaPlayer.InfoListener() {
			@Override
			public void onVideoFormatEnabled(Format format, int trigger, long mediaTimeMs) {
				Log.d(TAG, "onVideoFormatEnabled(): Width=" + format.width + ", Height=" + format.height);
			}

			@Override
			public void onAudioFormatEnabled(Format format, int trigger, long mediaTimeMs) {
				Log.d(TAG, "onAudioFormatEnabled()");
			}

			@Override
			public void onDroppedFrames(int count, long elapsedMs) {
				Log.d(TAG, "onDroppedFrames()");
			}

			@Override
			public void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate) {
				Log.d(TAG, "onBandwidthSample()");
			}

			@Override
			public void onLoadStarted(int sourceId, long length, int type, int trigger, Format format,
									  long mediaStartTimeMs, long mediaEndTimeMs) {
				Log.d(TAG, "onLoadStarted(): length="+length+", StartTimeMs="+mediaStartTimeMs+", EndTimeMs="+mediaEndTimeMs);

			}

			@Override
			public void onLoadCompleted(int sourceId, long bytesLoaded, int type, int trigger, Format format,
										long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs,
										long loadDurationMs) {
				Log.d(TAG, "onLoadCompleted()");
			}

			@Override
			public void onDecoderInitialized(String decoderName, long elapsedRealtimeMs,
											 long initializationDurationMs) {
				Log.d(TAG, "onDecoderInitialized()");
			}

			@Override
			public void onAvailableRangeChanged(int sourceId, TimeRange availableRange) {
				Log.d(TAG, "onAvailableRangeChanged()");
			}
		});

		mMediaPlayer.setMetadataListener(new ExoMediaPlayer.Id3MetadataListener() {
			@Override
			public void onUserDefinedTextMetadata(String id, String value, String description) {
				Log.d(TAG, "onUserDefinedTextMetadata(): value=, description="+description);

				// The description of the ID3 user-defined text frame carries the score data passed
				// to the scoreboard.
				updateScoreboard(description);
			}
		});

        mMediaPlayer.setInternalErrorListener(new ExoMediaPlayer.InternalErrorListener() {
            @Override
			public void onRendererInitializationError(final Exception e) {
				Log.e(TAG, "onRendererInitializationError(): ErrorMessage="+e.getMessage(), e);

				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						if (mVideoPlayerEventListener != null) {
							// Connection failures get their own error code
							if (e.getMessage().contains("Unable to connect")) {
								mVideoPlayerEventListener.onError(2, 10, e);
							} else {

								mVideoPlayerEventListener.onError(2, 2, e);
							}
						}
					}
				});
            }

            @Override
            public void onAudioTrackInitializationError(final AudioTrack.InitializationException e) {
				Log.e(TAG, "onAudioTrackInitializationError(): ErrorMessage="+e.getMessage(), e);
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						if (mVideoPlayerEventListener != null) {
							mVideoPlayerEventListener.onError(2, 3, e);
						}
					}
				});
			}

            @Override
			public void onAudioTrackWriteError(final AudioTrack.WriteException e) {
				Log.e(TAG, "onAudioTrackWriteError(): ErrorMessage="+e.getMessage(), e);
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						if (mVideoPlayerEventListener != null) {
							mVideoPlayerEventListener.onError(2, 4, e);
						}
					}
				});
            }

            @Override
			public void onAudioTrackUnderrun(final int bufferSize, final long bufferSizeMs, final long elapsedSinceLastFeedMs) {
				Log.e(TAG, "onAudioTrackUnderrun(): BufferSize="+bufferSize+", BufferSizeMs="+bufferSizeMs+", elapsedSinceLastFeedMs="+elapsedSinceLastFeedMs);
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						if (mVideoPlayerEventListener != null) {
							Exception e = new Exception("onAudioTrackUnderrun: BufferSize=" + bufferSize + ", BufferSizeMs=" + bufferSizeMs + ", elapsedSinceLastFeedMs=" + elapsedSinceLastFeedMs);
							mVideoPlayerEventListener.onError(2, 5, e);
						}
					}
				});
            }

            @Override
			public void onDecoderInitializationError(final MediaCodecTrackRenderer.DecoderInitializationException e) {
				Log.e(TAG, "onDecoderInitializationError(): ErrorMessage="+e.getMessage(), e);
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						if (mVideoPlayerEventListener != null) {
							mVideoPlayerEventListener.onError(2, 6, e);
						}
					}
				});
            }

            @Override
			public void onCryptoError(final MediaCodec.CryptoException e) {
				Log.e(TAG, "onCryptoError(): ErrorMessage="+e.getMessage(), e);
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						if (mVideoPlayerEventListener != null) {
							mVideoPlayerEventListener.onError(2, 7, e);
						}
					}
				});
            }

            @Override
			public void onLoadError(int sourceId, final IOException e) {
				Log.e(TAG, "onLoadError(): ErrorMessage="+e.getMessage(), e);
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						if (mVideoPlayerEventListener != null) {
							mVideoPlayerEventListener.onError(2, 8, e);
						}
					}
				});
            }

            @Override
			public void onDrmSessionManagerError(final Exception e) {
				Log.e(TAG, "onDrmSessionManagerError(): ErrorMessage=" + e.getMessage(), e);
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						if (mVideoPlayerEventListener != null) {
							mVideoPlayerEventListener.onError(2, 9, e);
						}
					}
				});
            }
        });

		// Seeking before prepare makes playback start at msec. Position 0 needs no seek.
		if (msec != 0) {
			mMediaPlayer.seekTo(msec);
		}

        mMediaPlayer.prepare();
    }

	/**
	 * Enable/disable maintaining of playback position when the media player is set up again.
	 *
	 * @param maintainPosition Enables/disables maintaining of playback position
     */
	public void setMaintainPosition(boolean maintainPosition) {
		mMaintainPosition = maintainPosition;
	}

	/**
	 * @return If the current vod is playing live content
	 */
	public boolean isLive() {
		// A duration of -1 marks live content.
		if (mMediaPlayer == null)
			return false;
		else
			return (mMediaPlayer.getDuration() == -1L);
	}

	/**
	 *  Move to a new specific location
	 * @param msec the offset in milliseconds from the start to seek to
	 */
	public void seekTo(long msec) {
		// Live streams are not seeked. Other targets are clamped to [0, duration], e.g. with
		// duration 60000, 70000 seeks to 60000 and -5 seeks to 0.
		if (mMediaPlayer != null && !isLive()) {
			if (msec >= 0 && msec <= mMediaPlayer.getDuration()) {
				mMediaPlayer.seekTo(msec);
			} else if (msec < 0) {
				mMediaPlayer.seekTo(0);
			} else {
				mMediaPlayer.seekTo(mMediaPlayer.getDuration());
			}
		}
	}

	/**
	 * @return the total duration of the video
	 */
	public long getDuration() {
		// -1 when there is no player, the same value that marks live content.
		return mMediaPlayer != null ? mMediaPlayer.getDuration() : -1L;
	}

	/**
	 *
	 * @return the current timestamp within the video
	 */
	public int getCurrentPosition() {
		// Narrowed to int, so positions are exact only up to Integer.MAX_VALUE ms, about 24.8
		// days.
		return mMediaPlayer != null ? (int) mMediaPlayer.getCurrentPosition() : -1;
	}

	/**
	 * @return If the video is playing
	 */
	public boolean isPlaying() {
		return mMediaPlayer != null && mMediaPlayer.getPlayWhenReady();
	}

	/**
	 * To set the Minimum Zoom Value
	 * @param minZoom the Minimum Zoom value
	 */
	public void setZoomMin(float minZoom) {
		JackalopeRenderer.setZoomMin(minZoom);
	}

	/**
	 * To Get the current configured Minimum Zoom Value
	 * @return The configured Minimum Zoom value
	 */
	public float getZoomMin() {
		return JackalopeRenderer.getZoomMin();
	}

	/**
	 * To set the Maximum Zoom Value
	 * @param maxZoom the Maximum Zoom value
	 */
	public void setZoomMax(float maxZoom) {
		JackalopeRenderer.setZoomMax(maxZoom);
	}

	/**
	 *To Get the current configured Maximum Zoom Value
	 * @return the configured Maximum Zoom value
	 */
	public float getZoomMax() {
		return JackalopeRenderer.getZoomMax();
	}

	/**
	 * Enable looping
	 * @param enabled true to restart playback when the stream ends
	 */
	public void setLoopEnabled(boolean enabled) {
		this.isLoopEnabled = enabled;
	}

	/**
	 * Zoom Feature Helpers
	 */
	private float oldDist;

	/**
	 * Uses pointers 0 and 1 only. Zoom mode is entered only on ACTION_POINTER_DOWN and left on any
	 * pointer up, so at least two pointers are present.
	 */
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	private float spacing(MotionEvent event)
	{
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float)Math.sqrt(x * x + y * y);
	}

	/**
	 * Set the background image drawn by the renderer
	 * @param background image bitmap to be shown
     */
	public void setBackground(final Bitmap background) {

		// A null bitmap is ignored and leaves the current background in place.
		if (background != null) {
			final int bgWidth = background.getWidth();
			final int bgHeight = background.getHeight();


			// Four bytes per pixel, matching ARGB_8888. copyPixelsToBuffer throws if the buffer is
			// smaller than the bitmap's pixel data.
			final ByteBuffer bb = ByteBuffer.allocateDirect(bgWidth * bgHeight * 4);
			// The copy advances the position past the pixels, so it is rewound for the renderer.
			// The cast binds the call to Buffer.position, which exists on every runtime.
			background.copyPixelsToBuffer(bb);
			((Buffer) bb).position(0);

			// The buffer is allocated per call and handed to the GL thread. Nothing here touches
			// it again.
			mGvrView.queueEvent(new Runnable() {
				public void run() {
					JackalopeRenderer.setBackground(bgWidth, bgHeight, bb);
				}
			});
		}

	}

	/**
	 Scoreboard Related
	 **/
	private void updateScoreboard(String scoreMetadata) {
		// Called from the ID3 metadata listener. It redraws the scoreboard after each score
		// update.
		if (mIsScoreboardEnabled) {
			mScoreboardView.updateScore(scoreMetadata);
			setScoreboardView(mGvrView.getStereoModeEnabled());
		}
	}

	/**
	 * In VR mode the image goes to the native renderer on the GL thread. Otherwise it becomes the
	 * background of the 2D overlay, updated only while that overlay is enabled.
	 */
	private void setScoreboardView(boolean isVRMode) {
		if (mScoreboardView == null) {
			return;
		}

		final Bitmap scoreboardRenderImage = mScoreboardView.getScoreboardRenderImage();
		if (scoreboardRenderImage != null) {
			if (mGvrView.getStereoModeEnabled()) {
				final int scoreboardWidth = scoreboardRenderImage.getWidth();
				final int scoreboardHeight = scoreboardRenderImage.getHeight();

				final ByteBuffer bb = ByteBuffer.allocateDirect(scoreboardWidth * scoreboardHeight * 4);
				scoreboardRenderImage.copyPixelsToBuffer(bb);
				((Buffer) bb).position(0);

				mGvrView.queueEvent(new Runnable() {
					public void run() {
						JackalopeRenderer.setScoreboard(scoreboardWidth, scoreboardHeight, bb);
					}
				});
			} else {
				if (iv2DScoreboard != null && iv2DScoreboard.isEnabled()) {
					((Activity)getContext()).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							iv2DScoreboard.setBackground(new BitmapDrawable(getResources(), scoreboardRenderImage));
						}
					});
				}
			}
		}
	}

	/**
	 * Enable or disable scoreboard
	 * @param scoreboardType Type of scoreboard to show
	 * @param isEnable To enable or disable the scoreboard (true to enable)
	 */
	public void enableScoreboard(ScoreboardType scoreboardType, boolean isEnable) {
		mIsScoreboardEnabled = isEnable;

		// The scoreboard view is built when none exists yet and rebuilt when the type changes.
		// Toggling isEnable alone keeps the existing view and its score.
		if (mScoreboardType != scoreboardType || mScoreboardView == null) {
			mScoreboardType = scoreboardType;

			if (mScoreboardView != null) {
				mScoreboardView = null;
			}

			// Kabaddi gets its own view and background. Every other type uses the base
			// ScoreboardView.
			if (scoreboardType == ScoreboardType.ScoreboardType_Kabaddi) {
				mScoreboardView = new KabaddiScoreboardView(getContext());
				mScoreboardView.setBackgroundImage(BitmapFactory.decodeResource(getContext().getResources(),
						R.drawable.scoreboard_bg_kabaddi));
			} else {
				mScoreboardView = new ScoreboardView(getContext());
				mScoreboardView.setBackgroundImage(BitmapFactory.decodeResource(getContext().getResources(),
						R.drawable.scoreboard_bg_none));
			}
		}
	}

	/**
	 * To Get The percent of the video that is buffered
	 * @return percent of buffered video
     */
	public int getBufferedPercentage() {

		// -1 when there is no player.
		return mMediaPlayer != null ? mMediaPlayer.getBufferedPercentage() : -1;
	}

	public boolean loadMenu(String fileName) {

		String filePath = mAssetStore.getPathForFileName(fileName);
		return JackalopeRenderer.loadMenuFromOBJ(filePath);
	}

	/**
	 * Menu Feature helpers
	 **/

	public void onMenuItemSelected(final String groupName) {

		// Posted to the main looper, so the app listener runs on the UI thread whatever thread
		// reports the selection.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (mVideoPlayerEventListener != null) {
					mVideoPlayerEventListener.onMenuItemSelected(groupName);
				}
			}
		});
	}

	public void onLookingAt(String groupName) {
		setFocus(true);
	}

	public void onNothingSelected() {

		setFocus(false);
	}

	public void onProgressChanged(long seekValue) {

		seekTo(seekValue);
	}

	/**
	 * Set the active camera in the OBJ menu
	 * @param currentCameraPosition position of the active camera
     */
	public void setCurrentCameraPosition(final int currentCameraPosition) {
		// Stored so that updateMenuItemsForCardboard can reapply it after the surface is recreated
		// or the VR mode changes.
		this.currentCameraPosition = currentCameraPosition;

		mGvrView.queueEvent(new Runnable() {
			public void run() {
				JackalopeRenderer.setActiveCamera(currentCameraPosition);
			}
		});
	}

	/**
	 * Show or hide the playback controls in the menu
	 * @param transportControlsEnabled true to show the controls
     */

	public void setTransportControlsEnabled(final boolean transportControlsEnabled) {
		this.transportControlsEnabled = transportControlsEnabled;

		mGvrView.queueEvent(new Runnable() {
			public void run() {
				JackalopeRenderer.setPlayControlsEnabled(transportControlsEnabled);
			}
		});
	}

	/**
	 * Set the number of cameras shown in the OBJ menu
	 * @param cameraCount number of cameras
     */
	public void setCameraCount(final int cameraCount) {
		this.cameraCount = cameraCount;
		mGvrView.queueEvent(new Runnable() {
			public void run() {
				JackalopeRenderer.setCameraMenu(cameraCount);
			}
		});

	}

	/**
	 * Runs on the GL thread, from onSurfaceCreated and from the queued VR mode switch. It
	 * reapplies the stored menu state to the renderer.
	 */
	private void updateMenuItemsForCardboard() {
		JackalopeRenderer.setCameraMenu(cameraCount);
		JackalopeRenderer.setPlayControlsEnabled(transportControlsEnabled);
		JackalopeRenderer.setActiveCamera(currentCameraPosition);
	}


}
