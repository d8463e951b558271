/*
 * Splash screen that waits for app initialization and then runs the startup steps once: sponsor
 * image, sponsor tracking pixel on a background thread, legacy progress migration, a
 * once-per-process silent SSO check, and an app version check. The version check either hands
 * control to AENotificationManager, whose listener callbacks continue or finish, or goes straight
 * to a countdown. The countdown opens the phone or tablet home screen, forwarding intent extras
 * and deep-link path segments. An SSO result that arrives before that launch becomes an extra for
 * the home screen; one that arrives after it is broadcast. A failed initialization shows a toast
 * and ends the process after two seconds.
 */
package com.prinoza.watch.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.prinoza.libs.core.AEConfigManager;
import com.prinoza.libs.core.AENotificationManager;
import com.prinoza.sso.SsoDialogDisplayCheck;
import com.prinoza.sso.SsoJavascriptResponse;
import com.prinoza.sso.SsoWebViewManager;
import com.prinoza.utils.UIUtils;
import com.prinoza.watch.R;
import com.prinoza.watch.activities.phone.PhoneHomeActivity;
import com.prinoza.watch.activities.tablet.TabletHomeActivity;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.pulse.PulseWrapper;
import com.prinoza.watch.utils.LogUtils;
import com.prinoza.watch.utils.Utils;
import com.android.volley.toolbox.NetworkImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class SplashActivity extends BaseActivity implements AENotificationManager.AppUpdateListener {

    private final String TAG = getClass().getCanonicalName();
    private final Handler mHandler = new Handler();
    private NetworkImageView mSponsorImage;
    private String sponsorImage = "";
    /**
     * Countdown length in milliseconds before the home screen opens. It is 6000 while a sponsor
     * image is shown and is cut to 1000 otherwise.
     */
    private int mSponsorTimeout = 6000;
    private boolean updateinited = false;
    private Context mContext;
    /**
     * Set once the home activity is started. It decides whether a late SSO result is broadcast or
     * passed along as an extra.
     */
    private boolean featureActivityStarted = false;
    /**
     * Sent to the home activity as the "request_ssodialog" extra so it can show the SSO dialog on
     * start.
     */
    private boolean requestSsoDialog = false;
    private WebView silentSigninWebView;
    private boolean mSplashStepsStarted = false;
    /**
     * Kept so onDestroy can cancel it before it fires.
     */
    private CountDownTimer mSponsorTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        silentSigninWebView = (WebView) findViewById(R.id.silent_signin_status);
        mSponsorImage = (NetworkImageView) findViewById(R.id.sponsor_image);
        mContext = this;
        if (updateinited) // the update dialog says do you want to update the app
            updateinited = false;

        // if we got an intent on create and this matches all the criteria for handling the deep link
        // hide the "bumper" image that we show otherwise
        if ((getIntent() != null) && Intent.ACTION_VIEW.equals(getIntent().getAction()) && (((WatchApplication) getApplication()).hasSplashCompleted())) {
            LogUtils.writeDebugLog(TAG, "SplashScreen.onCreate(): looks like we have a deeplink");
            findViewById(R.id.root_view).setVisibility(View.GONE);
        }
    }

    /**
     * This can run again from onResume. The static alreadyCheckedSSO keeps the silent SSO check to
     * once per process, and mSplashStepsStarted keeps the other steps to once per activity instance.
     */
    public void onAppInited(boolean success) {
        LogUtils.writeVerboseLog(TAG, "SplashActivity.onAppInited():");
        if (success) {
            if (mSplashStepsStarted)
                return;
            mSplashStepsStarted = true;
            loadSponsorImage();
            loadSponsorTrackingPixel();
            checkAppVersion();

            PulseWrapper pulseWrapper =  ((WatchApplication) getApplication()).getPulseWrapper();
            if (pulseWrapper != null) {
                pulseWrapper.convertAndSaveLegacyProgressToPulse(this);
            }

            // alreadyCheckedSSO is set before the check starts, so a second onAppInited in the
            // same process does not start another silent sign-in.
            if (silentSigninWebView != null && !WatchApplication.alreadyCheckedSSO) {
                WatchApplication.alreadyCheckedSSO = true;
                new SsoWebViewManager(this, pageResponseListener).startSilentWebview(silentSigninWebView);
            }

        } else {
            // Unable to load the config, quit the app
            Toast.makeText(this, R.string.config_load_fail, Toast.LENGTH_LONG).show();

            // The 2000 ms delay gives the toast time to appear before the process exits.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    System.exit(0);
                }
            }, 2000);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.writeDebugLog(TAG, "onResume: inited?" + WatchApplication.mAppInited);
        // The app may have finished initializing while this screen was in the background. Calling
        // onAppInited again is harmless because mSplashStepsStarted stops a repeat.
        if (WatchApplication.mAppInited) {
            // it is possible that we backgrounded before we even got the config
            // on return, we will have the config and we could show the sponsor image
            LogUtils.writeDebugLog(TAG, "onResume: inited = true -- under some conditions we might hang here");
            onAppInited(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its onFinish cannot start the home screen after this activity is
        // gone.
        if (mSponsorTimer != null) {
            mSponsorTimer.cancel();
        }
        super.onDestroy();
    }

    /*
     * Retrieve the sponsor image from the URL in the config
     */

    private void loadSponsorImage() {
        LogUtils.writeVerboseLog(TAG, "loadSponsorImage():");

        // Tablets and phones read different sponsor image URLs from the config.
        if (UIUtils.isTablet(this)) {
            sponsorImage = AEConfigManager.getConfigObject().sponsorImageURL_2x;

        } else {
            sponsorImage = AEConfigManager.getConfigObject().phoneSponsorImageURL_2x;
        }

        LogUtils.writeVerboseLog(TAG, "setSponsorImage(): sponsorImage: " + sponsorImage);

        if (mSponsorImage != null) {
            // With an empty URL the view is left as the layout set it. The empty sponsorImage also
            // shortens the countdown in gotoFeaturedContentActivity.
            if (!sponsorImage.isEmpty()) {
                mSponsorImage.setVisibility(View.VISIBLE);
                mSponsorImage.setImageUrl(sponsorImage, WatchApplication.getVolleySingleton().getImageLoader());
            }
        }

    }


    private void loadSponsorTrackingPixel() {
        final String trackingPixelURL = AEConfigManager.getConfigObject().sponsorTrackingPixelURL;
        LogUtils.writeVerboseLog(TAG, "SplashActivity.loadSponsorTrackingPixel():::" + trackingPixelURL);

        // The URL is fetched on its own thread because Android does not allow network access on
        // the main thread.
        Thread t = new Thread(new Runnable() {

            @Override
            public void run() {
                // An empty config value means no pixel is requested.
                if (!trackingPixelURL.isEmpty()) {
                    URL url;
                    try {
                        url = new URL(trackingPixelURL);
                        InputStream is2 = url.openStream();
                        try {
                            // Decoding reads the whole response so the request completes. The
                            // bitmap is discarded.
                            BitmapFactory.decodeStream(is2); // we don't need to set this, we just need to load this url
                        } finally {
                            is2.close();
                        }
                    } catch (IOException e) {
                        // Network failures are only printed, and the splash flow carries on.
                        e.printStackTrace();
                    }
                }

            }
        });

        t.start();

    }

    /*
     * Lets AENotificationManager check the app version when the config asks for it,
     * otherwise goes straight on to the home screen
     */
    private boolean checkAppVersion() {
        String requiredToNotify, minimumVersion, notificationVersion, updateURL;
        requiredToNotify = AEConfigManager.getConfigObject().requiredToNotify;
        minimumVersion = AEConfigManager.getConfigObject().minimumVersion;
        notificationVersion = AEConfigManager.getConfigObject().notificationVersion;
        updateURL = AEConfigManager.getConfigObject().playstoreURL;

        // Kindle devices get the Amazon store link instead of the Play Store one.
        if (Utils.isKindleDevice())
            updateURL = AEConfigManager.getConfigObject().amazonstoreURL;

        String currentVersion = Utils.getVersionName(this);
        // Only the text "true", ignoring case, starts the check. Any other value, for example
        // "false" or "", goes straight on to the home screen.
        if (requiredToNotify.equalsIgnoreCase("true")) {
            LogUtils.writeVerboseLog(TAG, "check the version");
            // From here navigation is driven by the AppUpdateListener callbacks below rather than
            // by this method.
            AENotificationManager.checkForAppUpdateNotifications(this, currentVersion,
                    minimumVersion, notificationVersion, updateURL);
            return true;
        } else {
            LogUtils.writeVerboseLog(TAG, "we dont need to check the version");
            gotoFeaturedContentActivity();

            return false;
        }

    }


    @Override
    public void onUpdateNotRequired() {
        LogUtils.writeVerboseLog(TAG, "onUpdateNotRequired");
        gotoFeaturedContentActivity();
    }

    private void gotoFeaturedContentActivity() {

        // Example: an empty sponsor URL gives a 1000 ms countdown with one tick, while a shown
        // image keeps 6000 ms so the sponsor stays on screen.
        if (sponsorImage.isEmpty() || mSponsorImage == null)
            mSponsorTimeout = 1000;

        mSponsorTimer = new CountDownTimer(mSponsorTimeout, 1000) {

            public void onTick(long millisUntilFinished) {
                LogUtils.writeTraceLog(TAG, "Counting down till app start" + millisUntilFinished / 1000);
            }

            public void onFinish() {

                Intent intent = new Intent(mContext, UIUtils.isTablet(mContext) ? TabletHomeActivity.class : PhoneHomeActivity.class);
                // Together with overridePendingTransition(0, 0) below, this removes the switch
                // animation between splash and home.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra("animate", true);
                intent.putExtra("request_ssodialog", requestSsoDialog);

                if (getIntent() != null) {
                    LogUtils.writeVerboseLog(TAG, "gotoFeaturedContentActivity(): has intent");
                    if (getIntent().getExtras() != null) {
                        // Every incoming extra is copied after the two put calls above, so an
                        // incoming extra with the same key replaces "animate" or
                        // "request_ssodialog".
                        intent.putExtras(getIntent().getExtras());
                        Bundle b = getIntent().getExtras();
                        for (String key : b.keySet()) {
                            LogUtils.writeVerboseLog(TAG, "gotoFeaturedContentActivity():extras:" + key + " = \"" + b.get(key) + "\"");
                        }
                    }

                    Uri data = getIntent().getData();
                    // if there are any incoming deeplinks
                    if ((data != null) && data.getScheme().endsWith("plus")) {

                        // grab the segments
                        ArrayList<String> segments = new ArrayList<>();
                        segments.addAll(data.getPathSegments());
                        intent.putExtra("section", data.getHost());
                        intent.putStringArrayListExtra("section.args", segments);
                        LogUtils.writeVerboseLog(TAG, "SplashScreen.gotoFeaturedContentActivity(): adding section extras to intent");

                    }

                    // the intent coming in may have had NO_HISTORY enabled
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }


                LogUtils.writeVerboseLog(TAG, "SplashScreen.gotoFeaturedContentActivity(): start activity");
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Finishing the splash keeps it out of the back stack.
                finish();
                // Set after launch so any SSO result that arrives later is broadcast instead of
                // stored.
                featureActivityStarted = true;



            }
        }.start();
    }

    @Override
    public void onUpdateCanceled() {
        LogUtils.writeVerboseLog(TAG, "onUpdateCanceled");
        // A cancelled update still lets the user into the app.
        gotoFeaturedContentActivity();
    }

    @Override
    public void onUpdateInited() {
        LogUtils.writeVerboseLog(TAG, "onUpdateInited");
        updateinited = true;
    }

    @Override
    public void onForcedUpdateInited() {
        // if required check fails we do not release the app
        LogUtils.writeVerboseLog(TAG, "onForceUpdateInited");
        // A forced update leaves the app without ever opening the home screen.
        finish();
    }

    @Override
    public void onForcedUpdateRefused() {
        // fi required check fails and they say no we do not release the app
        LogUtils.writeVerboseLog(TAG, "onForcedUpdateRefused");
        finish();
    }


        SsoWebViewManager.PageResponseListener pageResponseListener = new SsoWebViewManager.PageResponseListener() {
        @Override
        public void onResponse (SsoJavascriptResponse ssoJavascriptResponse){
           boolean isLoggedIntoSso = ssoJavascriptResponse.loggedIn;
            LogUtils.writeDebugLog(TAG, ">>> isLoggedIntoSso = " + isLoggedIntoSso);


            // Acts only when the user is not signed in and SsoDialogDisplayCheck says to prompt on
            // app start.
            if (!isLoggedIntoSso && new SsoDialogDisplayCheck().showSsoDialogOnAppStart()) {
                if (featureActivityStarted) {
                    // The home screen is already running, so it is told through a local broadcast.
                    showSignUpDialog();
                } else {
                    // if we land on this spot and we have NOT started the streaming activity
                    // setting this flag will force the sso dialog to show just when the feature activity starts up
                    requestSsoDialog = true;
                }
            }




        }

        @Override
        public void onPageFinished (String urlString){

        }
    };

    private void showSignUpDialog() {
        // Only receivers registered with LocalBroadcastManager in this process get this intent.
        Intent intent = new Intent("SSO_BROADCAST");
        intent.putExtra("SSO_ACTION", 0);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
