/*
 * Shows a sign-up prompt dialog and swaps it for an embedded web view when the user chooses to
 * create a profile or sign in. onCreate resolves the hero and logo images from the theme and
 * records in shared preferences that the dialog has been shown. onCreateView inflates the layout,
 * adds one row per prompt string from the single sign-on config, and wires the buttons. The page
 * listener cross-fades from the prompt to the web view once a page finishes loading, and dismisses
 * the dialog on web responses other than an unfinished registration. Leaving through "maybe
 * later", cancel or a closing response resets the activity's requested orientation.
 */
package com.prinoza.sso;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinoza.libs.core.AEConfigManager;
import com.prinoza.sso.utilities.LogUtils;
import com.prinoza.utils.UIUtils;
import com.squareup.picasso.Picasso;

public class SsoDialogFragment extends DialogFragment {

	/**
	 * The phone dialog width adjustment ratio to determine the actual width based on the devices width.
	 */
	public static final float PHONE_WIDTH_ADJUSTMENT_RATIO = 0.80F;
	/**
	 * The tablet landscape dialog width adjustment ratio to determine the actual width based on the devices width.
	 */
	public static final float TABLET_LANDSCAPE_WIDTH_ADJUSTMENT_RATIO = 0.30F;

	public static final String TAG = SsoDialogFragment.class.getName();
	/**
	 * Drawable ids resolved from the theme in onCreate and loaded with Picasso only after the hero
	 * image has been laid out.
	 */
	private int dialogImageResourceId;
	private int dialogLogoResourceId;
	/**
	 * Platform short animation time, shared by the delayed fade-in and crossFade.
	 */
	private int shortAnimationDuration;
	private FrameLayout dialogLayout;
	/**
	 * Shown when a button starts the web view and hidden again when its page finishes loading.
	 */
	private FrameLayout loadingOverlay;
	private WebView webView;
	/**
	 * Its visibility tells onCancel whether the web view has taken over; crossFade sets it GONE
	 * only when the fade ends.
	 */
	private LinearLayout promptDialog;

	private SsoActivityCallback ssoActivityCallback;

	/**
	 * Creates a new dialog fragment.
	 *
	 * @return the new dialog fragment
	 */
	public static SsoDialogFragment newInstance() {
		return new SsoDialogFragment();
	}

	/**
	 * Optional: every call site checks for null, so without a callback the dialog still works but
	 * reports no events.
	 */
	public void setSsoActivityCallback(SsoActivityCallback ssoActivityCallback) { this.ssoActivityCallback = ssoActivityCallback; }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// One TypedValue is reused for both lookups; resolving references yields the drawable's
		// resource id.
		TypedValue typedValue = new TypedValue();

		getContext().getTheme().resolveAttribute(R.attr.ssoHeroImage, typedValue, true);
		dialogImageResourceId = typedValue.resourceId;

		getContext().getTheme().resolveAttribute(R.attr.ssoLogoImage, typedValue, true);
		dialogLogoResourceId = typedValue.resourceId;

		shortAnimationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);

		// Mark that register dialog has been triggered currently.
		SsoPrefUtils.setSsoHasShownDialogAfterVideoClose();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.fragment_sso_register_dialog, container, false);
		// Runs before the fragment's view becomes the dialog content, which requestWindowFeature
		// requires.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Resizing for the soft keyboard keeps the web view's form fields visible while typing.
		getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		// Back presses and outside touches then cancel the dialog and reach onCancel.
		setCancelable(true);

		this.dialogLayout = (FrameLayout) v.findViewById(R.id.dialog_layout);
		this.promptDialog = (LinearLayout) v.findViewById(R.id.prompt_dialog);
		webView = (WebView) v.findViewById(R.id.web_view);
		loadingOverlay = (FrameLayout) v.findViewById(R.id.loading_overlay);

		LogUtils.writeDebugLog(TAG, "SSO STATUS - initializing dialog webview");

		ViewGroup benefitsContainer = (ViewGroup) v.findViewById(R.id.benefits_container);
		// With no single sign-on config there is no prompt copy, as with an empty array.
		java.util.List<String> promptCopy = AEConfigManager.getSingleSignOnConfig() != null
				? AEConfigManager.getSingleSignOnConfig().promptCopy : new java.util.ArrayList<String>();
		// Each string becomes one row, added in order; an empty list leaves the benefits container
		// empty.
		for (String prompt : promptCopy) {
			final View promptView = inflater.inflate(R.layout.fragment_sso_register_prompt, null, false);
			TextView promptViewText = (TextView) promptView.findViewById(R.id.prompt_text);
			promptViewText.setText(prompt);
			benefitsContainer.addView(promptView);
		}

		final ImageView dialogImage = (ImageView) v.findViewById(R.id.dialog_image);
		final ImageView logoImage = (ImageView) v.findViewById(R.id.dialog_logo_image);

		dialogImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removed first so the work runs once; later layout passes would otherwise reload
				// the images and restart the fade.
				dialogImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				int heroImageWidth = dialogImage.getWidth();
				DisplayMetrics metrics = new DisplayMetrics();

				getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
				int parentWidth = metrics.widthPixels;

				// With no measured width, a 1080 px wide phone gives 1080 × 0.80 = 864, and a 2560
				// px landscape tablet gives 2560 × 0.30 = 768.
				if (heroImageWidth == 0) {
					// fall back on percentage if actual width is not returned.
					if ((UIUtils.isTablet(getActivity())) && (!UIUtils.isPortrait(getActivity()))) {
						heroImageWidth = (int) (parentWidth * TABLET_LANDSCAPE_WIDTH_ADJUSTMENT_RATIO);
						Log.d(TAG, "onGlobalLayout: tab heroImageWidth = " + heroImageWidth + " parentWidth= " + parentWidth);
					} else {
						heroImageWidth = (int) (parentWidth * PHONE_WIDTH_ADJUSTMENT_RATIO);
						Log.d(TAG, "onGlobalLayout: phone heroImageWidth = " + heroImageWidth + " parentWidth= " + parentWidth);
					}
				}

				// The logo appears only in portrait on screens denser than mdpi; otherwise it is
				// hidden and the hero shrinks to 60%, e.g. 864 × 0.6 = 518.4, truncated to 518 by
				// the compound assignment.
				if (UIUtils.isPortrait(getActivity()) && SsoDialogDisplayCheck.isDeviceDensityGreaterThanMdpi(getActivity())) {
					Picasso.with(getContext()).load(dialogLogoResourceId).into(logoImage);

				} else {

					logoImage.setVisibility(View.GONE);
					heroImageWidth *= 0.6f;
				}

				// A height of 0 lets Picasso scale the height to keep the image's aspect ratio.
				Picasso.with(getContext()).load(dialogImageResourceId).resize(heroImageWidth, 0).into(dialogImage);

				// The whole dialog starts fully transparent and fades in after a one-second delay;
				// the null listener clears any listener left on the view's animator.
				dialogLayout.setAlpha(0f);
				dialogLayout.setVisibility(View.VISIBLE);

				dialogLayout.animate()
						.setStartDelay(1000)
						.alpha(1f)
						.setDuration(shortAnimationDuration)
						.setListener(null);
			}
		});

		Button btnCreateProfile = (Button) v.findViewById(R.id.create_profile);
		btnCreateProfile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadingOverlay.setVisibility(View.VISIBLE);

				// Loads the sign-up page in the embedded web view; pageResponseListener receives
				// the page-finished and JavaScript events.
				new SsoWebViewManager(getActivity(), pageResponseListener).startWebview(webView, SsoWebViewManager.SSO_URLS.SIGN_UP_URL);

				if (ssoActivityCallback != null) {
					ssoActivityCallback.onCreateProfile();
				}
			}
		});

		LinearLayout tvLogIn = (LinearLayout) v.findViewById(R.id.sign_in);
		tvLogIn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				loadingOverlay.setVisibility(View.VISIBLE);

				new SsoWebViewManager(getActivity(), pageResponseListener).startWebview(webView, SsoWebViewManager.SSO_URLS.SIGN_IN_URL);

				if (ssoActivityCallback != null) {
					ssoActivityCallback.onLogin();
				}
			}
		});

		TextView tvMaybeLater = (TextView) v.findViewById(R.id.maybe_later);
		tvMaybeLater.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (ssoActivityCallback != null) {
					ssoActivityCallback.onMaybeLater();
				}

				// Choosing "maybe later" counts as a shown prompt, like a cancel while the prompt
				// is visible.
				SsoPrefUtils.incrementSsoPromptCount();
				dismiss();
				resetOrientation();
			}
		});

		return v;
	}

	/**
	 * Clears any orientation lock; skipped when the fragment is no longer attached to an activity.
	 */
	private void resetOrientation() {
		if (getActivity() != null) {
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Tablets only; phones keep the default dimmed dialog background.
		if (UIUtils.isTablet(getActivity())) {
			//To set transparent background on the entire screen, as the default dialog dims the background
			final ViewGroup decor = (ViewGroup) getDialog().getWindow().getDecorView();
			decor.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		}
	}

	/**
	 * Once the web view has replaced the prompt, a cancel only resets orientation; until the
	 * cross-fade ends the prompt still counts as visible.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		// Only fire close events etc. on onCancel if the login webview isn't active.
		if (promptDialog.getVisibility() == View.VISIBLE) {

			SsoPrefUtils.setSsoDialogCancelled();
			SsoPrefUtils.incrementSsoPromptCount();

			if (ssoActivityCallback != null) {
				ssoActivityCallback.onScreenClose();
			}
		}

		resetOrientation();

		super.onCancel(dialog);
	}

	/**
	 * Javascript listener - listens for AE SSO javascript button events.
	 */
	private final SsoWebViewManager.PageResponseListener pageResponseListener = new SsoWebViewManager.PageResponseListener() {
		// Only a "register" response with loggedIn false keeps the dialog open; "register" with
		// loggedIn true, any other mode, or a null mode dismisses it.
		@Override
		public void onResponse(SsoJavascriptResponse response) {

			// Close dialog on sign-in.
			if (SsoJavascriptResponse.MODE_REGISTER.equals(response.mode) && !response.loggedIn) {

				// Don't close screen, allow user to continue registration process.
			} else {
				dismiss();
				resetOrientation();
			}
		}

		@Override
		public void onPageFinished(String urlString) {
			// Swaps the prompt for the web view and removes the loading overlay after each
			// finished page load.
			crossFade(webView, promptDialog);
			loadingOverlay.setVisibility(View.GONE);
		}
	};

	// Fades the in view in while fading the out view out.
	private void crossFade(final View inView, final View outView) {

		// Made transparent before becoming visible so the view does not flash at full opacity.
		inView.setAlpha(0f);
		inView.setVisibility(View.VISIBLE);

		inView.animate()
				.alpha(1f)
				.setDuration(shortAnimationDuration)
				.setListener(null);

		// The outgoing view stays in the layout during the fade and becomes GONE only when the
		// animation ends.
		outView.animate()
				.alpha(0f)
				.setDuration(shortAnimationDuration)
				.setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						outView.setVisibility(View.GONE);
					}
				});
	}
}
