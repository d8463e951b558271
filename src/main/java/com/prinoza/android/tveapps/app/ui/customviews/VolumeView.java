/*
 * A compact volume control: an icon that toggles a seek bar between zero width and a width from a
 * dimension resource, and a seek bar tied to the music stream volume. Construction reads the audio
 * manager and dimension, inflates the layout, finds views, seeds the seek bar range and progress,
 * and only then builds animators and listeners, since those need seekBarSize and the found views.
 * While attached to a window, a VolumeObserver registered on system settings reports outside
 * volume changes. These update the seek bar, whose listener then writes the stream volume and
 * refreshes the icon.
 */
package com.prinoza.android.tveapps.app.ui.customviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.prinoza.android.tveapps.app.n0.f.VolumeObserver;
import com.prinoza.lifetime.watch.R;

public class VolumeView extends FrameLayout implements VolumeObserver.Listener
{
	private static final int ANIMATION_DURATION = 300;
	/**
	 * Thresholds are percentages of the seek bar maximum: at least 60 shows the loudest icon, at
	 * least 30 the middle one, above 0 the lowest, and exactly 0 the mute icon.
	 */
	private static final int VOLUME_HIGH_ICON = 60;
	private static final int VOLUME_MID_ICON = 30;
	private static final int VOLUME_MIN_ICON = 0;

	private final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
	private ImageView volumeIcon;
	private SeekBar volumeSeekBar;
	private AudioManager audioManager;
	/**
	 * Pixel size read once in init; the animators truncate it to int.
	 */
	private float seekBarSize;
	private ValueAnimator collapseValueAnimator;
	private ValueAnimator expandValueAnimator;
	private boolean isExpanded = false;
	private VolumeObserver volumeObserve;

	public VolumeView(Context context)
	{
		this(context, null);
	}

	public VolumeView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public VolumeView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void attachListeners()
	{
		// Both animators are built once from seekBarSize, so they span the same fixed range on
		// every toggle.
		collapseValueAnimator = ValueAnimator.ofInt((int) seekBarSize, 0);
		collapseValueAnimator.setInterpolator(interpolator);
		expandValueAnimator = ValueAnimator.ofInt(0, (int) seekBarSize);
		expandValueAnimator.setInterpolator(interpolator);

		volumeIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// isExpanded flips before the animation starts, so a tap during an animation
				// starts the opposite animator from its own start value.
				if (isExpanded)
				{
					collapseView(volumeSeekBar);
				} else
				{
					expandView(volumeSeekBar);
				}
			}
		});

		volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
			{
				// Runs for user drags and for programmatic setProgress calls alike, so outside
				// volume changes are written back to the stream too; flags 0 means no system
				// volume UI is shown.
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
				changeVolumeIcon(progress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{

			}
		});
	}

	private void attachView(Context context)
	{
		LayoutInflater.from(context).inflate(R.layout.volume_control_view, this, true);
	}

	private void changeVolumeIcon(int progress)
	{
		// Integer math truncates, e.g. max 15 and progress 5 give 33, the middle icon, while
		// progress 1 gives 6, the lowest non-mute icon; a max of 0 would divide by zero.
		int percentage = (progress * 100 / volumeSeekBar.getMax());
		int imageId;

		if (percentage >= VOLUME_HIGH_ICON)
		{
			imageId = R.drawable.ic_volume_2;
		}
		else if (percentage >= VOLUME_MID_ICON)
		{
			imageId = R.drawable.ic_volume_1;
		}
		else if (percentage > VOLUME_MIN_ICON)
		{
			imageId = R.drawable.ic_volume_0;
		}
		else
		{
			imageId = R.drawable.ic_volume_mute;
		}

		volumeIcon.setImageResource(imageId);
	}

	private void collapseView(final SeekBar view)
	{
		isExpanded = false;
		executeAnimation(view, collapseValueAnimator);
	}

	private void executeAnimation(final View view, ValueAnimator valueAnimator)
	{
		valueAnimator.setDuration(ANIMATION_DURATION);
		// Clearing old update listeners keeps repeated toggles from stacking listeners that all
		// write the width.
		valueAnimator.removeAllUpdateListeners();
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public void onAnimationUpdate(ValueAnimator animation)
			{
				int value = (Integer) animation.getAnimatedValue();
				// Width is written straight into the layout params in pixels; requestLayout is
				// what makes the new width take effect.
				view.getLayoutParams().width = value;
				view.requestLayout();
			}
		});
		valueAnimator.start();
	}

	private void expandView(final SeekBar view)
	{
		isExpanded = true;
		executeAnimation(view, expandValueAnimator);
	}

	private void findViews()
	{
		volumeIcon = findViewById(R.id.volume_icon);
		volumeSeekBar = findViewById(R.id.volume_seek_bar);
	}

	private void getAudioManager(Context context)
	{
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}

	private void getDimens(Context context)
	{
		seekBarSize = context.getResources().getDimension(R.dimen.volume_control_seek_bar_size);
	}

	private VolumeObserver getVolumeObserve()
	{
		if (volumeObserve == null)
		{
			// Created lazily once and reused, so detach unregisters the same instance that attach
			// registered.
			volumeObserve = new VolumeObserver(this, new Handler());
		}
		return volumeObserve;
	}
	private void init(Context context)
	{
		getAudioManager(context);
		getDimens(context);
		attachView(context);
		findViews();
		initViews();
		attachListeners();
	}

	private void initViews()
	{
		volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		changeVolumeIcon(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		VolumeObserver volumeObserver = getVolumeObserve();
		// Passing true also reports changes under descendant URIs of system settings.
		getContext().getContentResolver()
				.registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		getContext().getContentResolver().unregisterContentObserver(volumeObserve);
	}

	@Override
	public void onVolumeChange()
	{
		// Only the seek bar is set here; its change listener then updates the stream volume and
		// the icon.
		volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
	}
}
