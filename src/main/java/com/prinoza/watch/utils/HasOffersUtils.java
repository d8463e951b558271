/*
 * Sets up one shared MobileAppTracker from the advertiser id and key string resources, then
 * reports a session and named actions through it. initHasOffers must run first. It creates the
 * tracker and starts a background thread that gives the tracker the Google advertising id, or the
 * device's Android ID if that lookup fails. It then measures a session and sets a static flag so
 * later calls skip setup. trackOpen and track3Videos send their fixed action names through the
 * same static tracker.
 */
package com.prinoza.watch.utils;

import android.content.Context;
import android.provider.Settings;

import com.prinoza.watch.R;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.mobileapptracker.MobileAppTracker;

import java.io.IOException;

public class HasOffersUtils {
    /**
     * Stays null until initHasOffers runs. trackOpen and track3Videos use it without a check, so
     * calling either one first throws NullPointerException.
     */
    private static MobileAppTracker mobileAppTracker = null;
    private static boolean mHasInited = false;
    private static final String TAG = HasOffersUtils.class.getSimpleName();
    private static final String EVENT_OPEN = "open";
    private static final String EVENT_3_VIDEO_VIEWS = "generated_3_video_views";

    public static void initHasOffers(final Context context) {
        LogUtils.writeVerboseLog(TAG, "hasOffers:initHasOffers()");
        // The flag is set only at the end of this block, so a repeated call only logs and does not
        // measure a second session.
        if(!mHasInited) {
            LogUtils.writeVerboseLog(TAG, "hasOffers:init");
            MobileAppTracker.init(context, context.getResources().getString(R.string.advertiser_id), context.getResources().getString(R.string.advertiser_key)); //init mobile app tracker and always call before using mobile tracker instance
            mobileAppTracker = MobileAppTracker.getInstance();

            // The advertising id lookup blocks, so it runs on its own thread. measureSession below
            // does not wait for it, so the session can be measured before any id is set.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
                        HasOffersUtils.mobileAppTracker.setGoogleAdvertisingId(adInfo.getId(), adInfo.isLimitAdTrackingEnabled());
                    } catch (IOException ex) {
                        // Each failure branch falls back to the device's Android ID, so the
                        // tracker still gets an identifier when Play services or the lookup fails.
                        HasOffersUtils.mobileAppTracker.setAndroidId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
                    } catch (GooglePlayServicesNotAvailableException ex) {
                        HasOffersUtils.mobileAppTracker.setAndroidId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
                    } catch (GooglePlayServicesRepairableException ex) {
                        HasOffersUtils.mobileAppTracker.setAndroidId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
                    } catch (NullPointerException ex) {
                        HasOffersUtils.mobileAppTracker.setAndroidId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
                    }
                }
            });
            thread.start();
            measureSession();
            mHasInited = true;
        } else {
            LogUtils.writeVerboseLog(TAG, "hasOffers:already inited");
        }
    }


    /**
     * Task : Hook to MAT to track user who launches the app from the offer it runs.
     */
    private static void measureSession() {
        mobileAppTracker.measureSession();
    }

    /**
     * @Task: to track user if he opens the app
     */
    public static void trackOpen() {
        mobileAppTracker.measureAction(EVENT_OPEN);
    }

    /**
     * @Task: HasOffers hookup.
     */
    public static void track3Videos() {
        mobileAppTracker.measureAction(EVENT_3_VIDEO_VIEWS);

    }

}
