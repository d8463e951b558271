/*
 * Supplies the media router with a cast controller dialog recolored in the app accent color. The
 * router's dialog factory calls onCreateControllerDialogFragment, which returns
 * CustomMediaRouteControllerDialogFragment. That fragment's onCreateControllerDialog builds a
 * CustomMediaRouteControllerDialog, whose onCreate recolors the buttons, volume slider and volume
 * icon after the base dialog has created them.
 */
package com.prinoza.watch.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.mediarouter.app.MediaRouteControllerDialog;
import androidx.mediarouter.app.MediaRouteControllerDialogFragment;
import androidx.mediarouter.app.MediaRouteDialogFactory;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.prinoza.watch.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CustomDialogRouterFactory extends MediaRouteDialogFactory {

	public static class CustomMediaRouteControllerDialogFragment extends
			MediaRouteControllerDialogFragment {

		/**
		 * Fragments need a public no-argument constructor so the framework can recreate them after
		 * a configuration change.
		 */
		public CustomMediaRouteControllerDialogFragment() {
		}

		@Override
		public MediaRouteControllerDialog onCreateControllerDialog(
				Context context, Bundle savedInstanceState) {
			// savedInstanceState is ignored and the default theme is used.
			CustomMediaRouteControllerDialog fragment = new CustomMediaRouteControllerDialog(
					context);
			return fragment;
		}
	}

	public static class CustomMediaRouteControllerDialog extends
			MediaRouteControllerDialog {

		public CustomMediaRouteControllerDialog(Context context) {
			super(context);
		}

		public CustomMediaRouteControllerDialog(Context context, int theme) {
			super(context, theme);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			// The base onCreate must run first: before it the dialog's views do not exist and
			// every findViewById below would return null.
			super.onCreate(savedInstanceState);

			// Tint the dialog's buttons, volume slider and volume icon with the app accent color
			int accentColor = getContext().getResources().getColor(
					R.color.app_accent);
			// The standard dialog button ids are used: button2 as disconnect and button1 as stop
			// casting; each lookup is null-checked because the layout may lack the view.
			Button mDisconnectButton = (Button) findViewById(android.R.id.button2);
			Button mStopCastingButton = (Button) findViewById(android.R.id.button1);
			SeekBar mVolumeSlider = (SeekBar) findViewById(R.id.mr_volume_slider);
			ImageView volumeIcon = (ImageView) findViewById(R.id.ic_volume);

			if (mDisconnectButton != null) {
				mDisconnectButton.setTextColor(accentColor);
			}

			if(mStopCastingButton != null) {
				mStopCastingButton.setTextColor(accentColor);
			}

			if (mVolumeSlider != null) {
				try {
					// The slider's runtime class is searched for a public setColor(int); if it has
					// none, the caught NoSuchMethodException is only printed, the slider stays
					// untinted and the dialog still opens.
					Method setColor = mVolumeSlider.getClass().getMethod(
							"setColor", Integer.TYPE);
					if (setColor != null) {
						setColor.invoke(mVolumeSlider, accentColor);
					}
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}

			if (volumeIcon != null) {
				// SRC_IN keeps the icon's shape and alpha but replaces its color with the accent.
				volumeIcon.setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
			}
		}
	}

	@NonNull
	@Override
	public CustomMediaRouteControllerDialogFragment onCreateControllerDialogFragment() {
		return new CustomMediaRouteControllerDialogFragment();
	}
}
