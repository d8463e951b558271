/*
 * Base for home screens: on create it checks Play Services (except on Kindle) and records an app
 * open; on init success it handles a deep link from the launching intent. It plays the
 * splash-to-toolbar animation and marks the splash complete in the application. It also opens the
 * single sign-on dialog when the launching intent requests it or a local broadcast asks for it.
 * The SSO receiver is registered in onStart and removed in onStop or as soon as the dialog is
 * shown, and onResume hides a leftover splash, either at once when already completed or through a
 * 5-second failsafe.
 */
package com.prinoza.watch.activities;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.prinoza.utils.UIUtils;
import com.prinoza.watch.R;
import com.prinoza.watch.activities.tablet.TabletHomeActivity;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.utils.HasOffersUtils;
import com.prinoza.watch.utils.LogUtils;
import com.prinoza.watch.utils.Utils;
import com.google.android.libraries.cast.companionlibrary.cast.VideoCastManager;

public abstract class BaseHomeActivity extends BaseActivity {
	private static final String TAG = BaseHomeActivity.class.getCanonicalName();
	/**
	 * When the launching intent has this extra set to true, the SSO dialog opens after the toolbar
	 * fade-in ends.
	 */
	public static final String REQUEST_SSO_DIALOG = "request_ssodialog";
	
	public String getShowTitle() {
		return showTitle;
	}

	/**
	 * Clears the showTitle that getShowTitle returns, so later reads get null.
	 */
	public void clearURLData() {
		showTitle = null;
	}
	
	public static final String EXTRA_ANIMATE = "animate";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if(!Utils.isKindleDevice()) {
			// Only check on non-Kindle devices
			VideoCastManager.checkGooglePlayServices(this);
		}
		
		// Open tracking is recorded after initialisation with this activity, once per onCreate.
		HasOffersUtils.initHasOffers(this);
		HasOffersUtils.trackOpen();
		
	}
	
	@Override
    protected void onStart() {
        super.onStart();
        // Only LocalBroadcastManager is used, so only in-process "SSO_BROADCAST" intents are
        // received, and only between onStart and onStop.
        LocalBroadcastManager.getInstance(this).registerReceiver(ssoSigninReceiver, new IntentFilter("SSO_BROADCAST"));
    }

	@Override
    protected void onStop() {
        super.onStop();
        // The receiver may already have been removed by singleSignOnCheck; any
        // IllegalArgumentException from unregistering is ignored.
        try {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(ssoSigninReceiver);
		} catch(IllegalArgumentException e) {}
    }
	
	@Override
	protected void onResume()
	{
		super.onResume();
		LogUtils.writeVerboseLog(TAG, "onResume()");
		
		// When returning to the screen after the splash has played, the logo layout is hidden at
		// once instead of waiting for an animation.
		if(((WatchApplication)getApplication()).hasSplashCompleted()) {
			View splashLayout = findViewById(R.id.splash_logo_layout);
			if(splashLayout != null)
				splashLayout.setVisibility(View.INVISIBLE);
		}
		
		LogUtils.writeDebugLog(TAG, "IS THIS A TABLET??:" + UIUtils.isTablet(this));
		
		// On tablets this activity is cast to TabletHomeActivity, so tablet layouts must use that
		// subclass; -1 means no pending section, and resetting it makes the navigation happen only
		// once.
		if(UIUtils.isTablet(this)) {
			if(should_nav_2_fragmentSecId != -1)
			{
				((TabletHomeActivity)this).setTabPos_by_secId(should_nav_2_fragmentSecId);
				should_nav_2_fragmentSecId = -1;
			}
				
		}
		
		
		// Failsafe: five seconds after each resume the splash background is hidden if it is still
		// visible, e.g. when animateIn never ran; the Handler posts on the thread running
		// onResume.
		Handler handler = new Handler();

		handler.postDelayed(new Runnable() {

			@Override
			public void run() {

				LogUtils.writeDebugLog(TAG, "run: failsafe - HIDE THE SPLASH");
				View mSplashBg = findViewById(R.id.splash_background);
				if(mSplashBg != null) {
					if(mSplashBg.getVisibility() == View.VISIBLE) {
						mSplashBg.setVisibility(View.GONE);
					}
				}
				
			}	
		}, 5000);
	}
	
	
	private View mSplashBg;
	/**
	 * Deep links are handled only after a successful init, using the intent that launched the
	 * activity.
	 */
	@Override
	protected void onAppInited(boolean success) 
	{	
		super.onAppInited(true);
		// make sure the app is inited before you try and handle any deep stuff...
		if (success) {
			handleDeeplink(getIntent());
		}
	}
	
	 /**
	  * Order of the set: the splash background collapse plays together with the logo rise and
	  * fade; the logo shrink to 70% starts with the set; the toolbar logo fades in after the
	  * collapse ends; then the toolbar; then, if present, the tabs; then the login button grows
	  * back.
	  */
	 protected void animateIn() {
	    	LogUtils.writeDebugLog(TAG, "animateIn");

	    	View mSplashBg = findViewById(R.id.splash_background);
	    	View mLogoLayout = findViewById(R.id.logo_layout);
	    	View toolbar = findViewById(R.id.toolbar);
	    	final float logoStartY = mLogoLayout.getTranslationY();
	    	// The logo ends 120 device-independent units above where it starts.
	    	float logoEndY = logoStartY - UIUtils.getDeviceIndependentFloat(this, 120);
	    	
	    	View mToolbarLogo = findViewById(R.id.toolbar_logo);

	    	mToolbarLogo.setAlpha(0.0f);
	    	toolbar.setAlpha(0.0f);
	    	
	    	
	    	// With the pivot at the top, scaling Y down to 0 shrinks the background toward its top
	    	// edge, so it appears to slide up.
	    	mSplashBg.setPivotY(0.0f);
	    	ObjectAnimator animSlideUp = ObjectAnimator.ofFloat(mSplashBg, "scaleY", 0.0f).setDuration(1200);
	    	animSlideUp.setInterpolator(new AccelerateInterpolator());
	    	animSlideUp.setStartDelay(200);
	    	
	    	ObjectAnimator logoY = ObjectAnimator.ofFloat(mLogoLayout, "translationY", logoStartY, logoEndY).setDuration(600);
	    	logoY.setInterpolator(new AccelerateInterpolator());
	    	
	    	ObjectAnimator logoAlpha = ObjectAnimator.ofFloat(mLogoLayout, "alpha", 0.0f).setDuration(600); 
	    	ObjectAnimator logoScaleY = ObjectAnimator.ofFloat(mLogoLayout, "scaleY", 0.7f).setDuration(600); 
	    	ObjectAnimator logoScaleX = ObjectAnimator.ofFloat(mLogoLayout, "scaleX", 0.7f).setDuration(600);
	    	
	    	ObjectAnimator toolbarLogoAlpha = ObjectAnimator.ofFloat(mToolbarLogo, "alpha", 1.0f).setDuration(200);
	    	ObjectAnimator toolbarAlpha = ObjectAnimator.ofFloat(toolbar, "alpha", 1.0f).setDuration(200);
	    	// The listener fires at the end of the toolbar fade, the last step when no tab layout
	    	// exists.
	    	toolbarAlpha.addListener(animationCompleteListener);
	    		    	
	    	AnimatorSet animSet = new AnimatorSet();
	    	
	    	View mTabHost = findViewById(R.id.tab_layout);
	    	
	    	// Without a tab layout, the tab fade and login button animations are not scheduled;
	    	// the login button is also skipped when mLoginBtn is null.
	    	if(mTabHost != null) {
		    	ObjectAnimator loginScaleY = ObjectAnimator.ofFloat(mLoginBtn, "scaleY", 1.0f).setDuration(200);
		    	ObjectAnimator loginScaleX = ObjectAnimator.ofFloat(mLoginBtn, "scaleX", 1.0f).setDuration(200);   	
		    	
		    	mTabHost.setAlpha(0.0f);
		    	ObjectAnimator tabAlpha = ObjectAnimator.ofFloat(mTabHost, "alpha", 1.0f).setDuration(250);
		    	
		    	animSet.play(tabAlpha).after(toolbarAlpha);
	    		
		    	if(mLoginBtn != null) {
		    	
			    	// Starting at 1% scale makes the button grow from almost nothing to full size.
			    	mLoginBtn.setScaleX(0.01f);
			    	mLoginBtn.setScaleY(0.01f);
			    	
			    	animSet.play(loginScaleY).with(loginScaleX).after(tabAlpha);
		    	}
	    	}
	    	
	    	
	    	
	    	animSet.play(logoY).with(logoAlpha);
	    	animSet.play(logoScaleY).with(logoScaleX);
	    	animSet.play(animSlideUp).with(logoY);
	    	animSet.play(toolbarLogoAlpha).after(animSlideUp);
	    	animSet.play(toolbarAlpha).after(toolbarLogoAlpha);
	    	
	    	
	    	
	    	animSet.start();	
	    	
	    	((WatchApplication)getApplication()).setSplashCompleted();
	    }
	    
	    Animator.AnimatorListener animationCompleteListener = new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {

			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {

			}
			
			@Override
			public void onAnimationEnd(Animator animation) 
			{
				BaseHomeActivity bh = BaseHomeActivity.this;
				 ((WatchApplication)bh.getApplication()).setSplashCompleted();
					// The dialog is opened only when the launching intent asked for it; otherwise
					// the end of the animation only marks the splash complete.
					if(getIntent().getBooleanExtra(REQUEST_SSO_DIALOG, false))
						singleSignOnCheck();
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
			}
		};
	    
	    
	    private final BroadcastReceiver ssoSigninReceiver = new BroadcastReceiver() {
	        @Override
	        public void onReceive(Context context, Intent intent) {
	
	        	// A missing SSO_ACTION extra gives -1, which is ignored like any value other than
	        	// 0.
	        	int action = intent.getIntExtra("SSO_ACTION", -1);
	
	        	// action 0 asks for the sign-on dialog
	        	if(action == 0) {
	        		singleSignOnCheck();
	        	}
	        }
	     };
	     
	    /**
	     * Removes the receiver before showing the dialog, so later broadcasts in this visible
	     * period cannot open a second one.
	     */
	    private void singleSignOnCheck() {
	    	LocalBroadcastManager.getInstance(this).unregisterReceiver(ssoSigninReceiver);
	    	showSsoDialogFragment();
	    }
}
