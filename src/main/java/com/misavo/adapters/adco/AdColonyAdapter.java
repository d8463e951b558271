/*
 * Wraps the AdColony SDK as an ad adapter that reports the ad's lifecycle by dispatching
 * VPAIDEvent and error events. initialize reads appId and zoneId and checks the zone's status.
 * Depending on that status it fails at once, reports AdLoaded at once, or registers an
 * availability listener and polls every 500 ms until the zone reports or the init timeout passes.
 * startAd must follow initialize, since it relies on the zoneId and activity set there. It builds
 * either a native view or an interstitial, and interstitial callbacks reach the adapter through a
 * static instance reference. destroy stops the polling, drops the listener and clears that static
 * reference.
 */
package com.misavo.adapters.adco;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyInterstitialAd;
import com.jirbo.adcolony.AdColonyNativeAdView;
import com.misavo.library.adapters.AbstractAdapter;
import com.misavo.library.adapters.AdapterFeature;
import com.misavo.library.dev.Debug;
import com.misavo.library.events.VPAIDEvent;

import java.util.Date;

public class AdColonyAdapter extends AbstractAdapter {


    /**
     * Wall-clock milliseconds at which polling began; initIntervalRunnable subtracts it to get the
     * elapsed init time.
     */
    private long timestampInit = 0;
    private Activity activity;
    /**
     * Set only by the availability listener when a change names this adapter's zone; the polling
     * runnable reads it.
     */
    private boolean initialized = false;
    private String zoneId;
    private boolean zoneIsNative = false;
    /**
     * These three fields are static, so every adapter instance shares them, and a startAd on any
     * instance replaces the ad objects left by another.
     */
    private static AdColonyNativeAdView adNativeView;
    private static AdColonyInterstitialAd adcolonyAd;
    /**
     * The instance that last showed an interstitial. Listener callbacks on any instance are
     * forwarded here, not to the instance that owns the listener.
     */
    private static AdColonyAdapter adapterRealInstance;


    //
    // These are callback listeners for ad start-finished. They forward the calls to
    // the real instance adapter.
    //
    private AdColonyAdListener adcolonyAdListener = new AdColonyAdListener() {
        @Override
        public void onAdColonyAdStarted(AdColonyAd ad) {
            if (adapterRealInstance != null) adapterRealInstance.onAdColonyAdStarted(ad);
        }

        @Override
        public void onAdColonyAdAttemptFinished(AdColonyAd ad) {
            // A finished attempt goes to onAdColonyAdCompleted, which chooses between completion
            // events and an error based on whether the ad was shown.
            if (adapterRealInstance != null) adapterRealInstance.onAdColonyAdCompleted(ad);
        }
    };
    /**
     * new Handler() binds to the looper of the thread that constructs the adapter, so the polling
     * runnable runs on that thread.
     */
    private Handler handler = new Handler(); 
    

    private AdColonyAdAvailabilityListener adColonyAvailabilityListener = new AdColonyAdAvailabilityListener() {
        @Override
        public void onAdColonyAdAvailabilityChange(boolean available,
                String zone_id) {
            // Ad availability has changed.
            // This may happen during ads loading and does not necessarily indicate an error;
            // only a change for our own zone id marks the adapter as initialized
            Debug.v("onAdColonyAdAvailabilityChange() available=" + available + " zone_id=" + zone_id);
            // zoneId is assigned in initialize before this listener is registered. Changes for any
            // other zone only log a warning and leave initialized false.
            if (zoneId.equalsIgnoreCase(zone_id)) {
                initialized = true;
            } else {
                Debug.w("AdColony has initialized a different zone id "+ zone_id);
            }
        }
    };
    
    private Runnable initIntervalRunnable = new Runnable() {

        @Override
        public void run() {
            // Each tick ends in exactly one outcome: AdLoaded if ready, an error once the elapsed
            // time reaches getTimeoutInit(), or a repost. For example, a tick 1500 ms after start
            // that is not yet ready and under the timeout reposts itself for another 500 ms.
            double initLatency = new Date().getTime() - timestampInit;
            if (initialized) {
                Debug.v("AdColony ready in " + initLatency + "ms. statusForZone="+ AdColony
                        .statusForZone(zoneId));
                dispatchEvent( new VPAIDEvent("AdLoaded") );
               
            } else {
                if (initLatency >= getTimeoutInit()) {
                    dispatchErrorEvent(901, "AdColony init timeout in "+initLatency+"ms");
                    
                } else {
                    handler.postDelayed(this, 500);
                }
            }
        }
    };
    
    public AdColonyAdapter(Context pContext) {
        super(pContext);
    }


    public String getTAG() {
        return "ADCO";
    }


    protected void initialize() {

        Debug.v("Initializing AdColony Adapter");
        // A non-Activity context cannot be passed to AdColony.configure, so it leads to the error
        // branch below.
        activity = getContext() instanceof Activity ? (Activity) getContext() : null;
        // Removing the listener before any re-registration means a second initialize on this
        // adapter starts without its earlier registration. The flags are reset for the same
        // reason.
        AdColony.removeAdAvailabilityListener(adColonyAvailabilityListener);
        String appId = getThirdPartyParameter("appId");
        zoneId = getThirdPartyParameter("zoneId");
        zoneIsNative = false;
        initialized = false;

        if (activity == null) {
            Debug.e("Failed to init AdColony, context is not an activity");
            dispatchErrorEvent(901, "AdColony init failed, context is not an activity");
        } else if (appId != null && zoneId != null) {
   
            String zoneStatus = AdColony.statusForZone(zoneId);
            Debug.v("AdColony appId="+appId+" zoneId="+zoneId+" statusForZone()="+zoneStatus);
            
            // Status strings are compared ignoring case. "off" and "invalid" fail at once,
            // "loading" only polls, and "active" loads at once. Any other status configures the
            // SDK and then polls.
            if (zoneStatus.equalsIgnoreCase("off") || zoneStatus.equalsIgnoreCase("invalid")) {
                dispatchErrorEvent(901, "AdColony statusForZone="+zoneStatus+" for zoneId="+zoneId);
                
            } else if (zoneStatus.equalsIgnoreCase("loading")) {
                Debug.v("AdColony zone is still loading...");
                timestampInit = new Date().getTime();
                AdColony.addAdAvailabilityListener(adColonyAvailabilityListener);
                handler.postDelayed(initIntervalRunnable, 500);
              
            } else if (zoneStatus.equalsIgnoreCase("active")) {
                Debug.v("AdColony zone ready. Ads available... ");
                dispatchEvent( new VPAIDEvent("AdLoaded") );
                    
            } else {
                Debug.v("AdColony.configure() appId="+appId+" zoneId="+zoneId);
                timestampInit = new Date().getTime();
                // The listener is registered before configure, so availability changes raised from
                // configure onward reach it.
                AdColony.addAdAvailabilityListener(adColonyAvailabilityListener);
                // poll with the init interval runnable; it sends an error once the init timeout is reached
                AdColony.configure(activity, "version:1.0,store:google", appId, zoneId);
                handler.postDelayed(initIntervalRunnable, 500);
            }

        } else {
            Debug.e("Failed to init AdColony, insufficient parameters");
            dispatchErrorEvent(901, "AdColony init failed, insufficient parameters");
        }
        
    }


    public void startAd() {
        // Uses the zoneId set by initialize; whether the zone is native decides which of the two
        // ad kinds is built.
        zoneIsNative = AdColony.isZoneNative(zoneId);
        Debug.v("AdColony startAd() zoneId="+zoneId+" isNative="+zoneIsNative);

        // recreate ads with given zone id
        if (zoneIsNative) {
            // Scales 300 by the screen density to get a pixel size; at a density of 2.0 the view
            // gets 600.
            final float scale  = getResources().getDisplayMetrics().density;
            adNativeView = new AdColonyNativeAdView( activity, zoneId, (int)(300 * scale) );
            // Exactly one of the two static ad fields is non-null after this branch, so the
            // readiness checks below act on the ad just built.
            adcolonyAd = null;
        } else {
            adcolonyAd = new AdColonyInterstitialAd(zoneId)
                .withListener(adcolonyAdListener);
            adNativeView = null;
        }

        // start the ad and keep a static reference to this instance,
        // so that the listener callbacks can reach it
        if (adcolonyAd != null && adcolonyAd.isReady()) {
            Debug.d("AdColony started in " + this);
            // Set just before show, so the listener callbacks fired by show reach this instance.
            adapterRealInstance = this;
            adcolonyAd.show();

        } else if (adNativeView != null && adNativeView.isReady()) {
            String advName = adNativeView.getAdvertiserName();
            String adTitle = adNativeView.getTitle();
            String adDescr = adNativeView.getDescription();
            adNativeView.getAdvertiserImage();
            adNativeView.setMuted(false);
            // No start callback is used for native ads here, so the adapter dispatches the start
            // and impression events itself once the view is added.
            addView(adNativeView);
            Debug.d("AdColony start native ad. Advertiser='"+advName+"' Title='"+adTitle+"' desc="+adDescr);
            dispatchEvent( new VPAIDEvent("AdStarted") );
            dispatchEvent( new VPAIDEvent("AdVideoStart") );
            dispatchEvent( new VPAIDEvent("AdImpression") );

        } else {
            // Reached when neither ad kind reports ready.
            dispatchErrorEvent(901, "AdColony no ads available on startAd()");
        }
    }


    private void onAdColonyAdStarted( AdColonyAd ad ) {
        Debug.d("AdColony ad started " + this);
        dispatchEvent( new VPAIDEvent("AdStarted") );
        dispatchEvent( new VPAIDEvent("AdVideoStart") );
        dispatchEvent( new VPAIDEvent("AdImpression") );
    }


    private void onAdColonyAdCompleted( AdColonyAd ad )  {
        Debug.d("AdColony ad finished " + this);

        // A shown ad is reported as fully played, with all quartile events in order followed by
        // AdStopped. Any other outcome is logged by reason and ends in the same no-fill error.
        if (ad.shown()) {
            Debug.v("AdColony ad.shown()");

            // a shown ad counts as fully played: fire all progress checkpoints
            dispatchEvent( new VPAIDEvent("AdVideoFirstQuartile") );
            dispatchEvent( new VPAIDEvent("AdVideoMidpoint") );
            dispatchEvent( new VPAIDEvent("AdVideoThirdQuartile") );
            dispatchEvent( new VPAIDEvent("AdVideoComplete") );
            dispatchEvent( new VPAIDEvent("AdStopped") );
            
        } else {
            if (ad.canceled()) {
                Debug.v("AdColony ad.canceled()");
            } else if (ad.noFill()) {
                Debug.v("AdColony ad.noFill()");
            } else if (ad.skipped()) {
                Debug.v("AdColony ad.skipped()");
            } else {
                Debug.w("AdColony unknown ad status.");
            }
            
            dispatchErrorEvent(901, "AdColony no fill");
        }
        
    }

    public void pauseAd() {
    }


    public void resumeAd() {
        // Resumes only a ready, shown interstitial; with a native ad or no activity this does
        // nothing.
        if(activity == null || adcolonyAd == null || !adcolonyAd.isReady() || !adcolonyAd.shown())
            return;
        Debug.v("AdColony.resume(activity)");
        AdColony.resume(activity);
    }


    public void stopAd() {
        Debug.v("AdColony.cancelVideo()");
        AdColony.cancelVideo();
    }
    
    public float getAdDuration() {
        return -2.0F;
    }


    public float getAdRemainingTime() {
        return -2.0F;
    }
    
    
    public float getAdSkippableRemainingTime() {
        return -2.0F;
    }


    public boolean getAdSkippableState() {
        return false;
    }


    public void skipAd() {
        Debug.v("AdColony Adapter does not implement skipAd()");
    }
    
    
    public void destroy() {
        Debug.v("AdColony destroy");
        // Removing the pending poll keeps the runnable from dispatching after destroy.
        handler.removeCallbacks(initIntervalRunnable);
        AdColony.removeAdAvailabilityListener(adColonyAvailabilityListener);
        // The shared native view is removed only when it is a child of this adapter, since it may
        // belong to another instance.
        if (adNativeView != null && adNativeView.getParent() == this) {
            removeView(adNativeView);
            adNativeView = null;
        }
        // Cleared even if another instance set it, so any later interstitial callbacks are ignored
        // until a new startAd.
        adapterRealInstance = null;
    }


    public boolean supportsFeature(AdapterFeature feature) {
        return false;
    }

}
