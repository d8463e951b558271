package com.prinoza.libs.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.prinoza.libs.core.infoobjects.FreewheelInfoObject;
import com.prinoza.utils.UIUtils;
import com.prinoza.utils.Utils;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.List;

import tv.freewheel.ad.AdManager;
import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IAdManager;
import tv.freewheel.ad.interfaces.IConstants;
import tv.freewheel.ad.interfaces.IEvent;
import tv.freewheel.ad.interfaces.IEventListener;
import tv.freewheel.ad.interfaces.ISlot;

/**
 * All state is static, so every request and listener shares a single set of fields. A new request
 * replaces the context, listener and views of the previous request of the same kind.
 */
@SuppressWarnings("unused")
public class AEAdManager {
    public  static final String ERROR_ADMANAGER_NOT_INITIALIZED = "Failed to initialize AdManager";
    public  static final String ERROR_ADMANAGER_NOT_LOADED = "Failed to load AdManager";
    public  static final String ERROR_DEVICE_NOT_SUPPORTED = "device is not supported for display ads";
    public  static final String NIELSEN_MOCR_KEY_C8 = "nielsen_device_group";
    public  static final String NIELSEN_MOCR_KEY_C10 = "nielsen_platform";
    public  static final String NIELSEN_MOCR_KEY_C14 = "nielsen_os_version";
    public  static final String NIELSEN_MOCR_KEY_C13 = "_fw_nielsen_app_id";
    public  static final String FREEWHEEL_GOOGLE_AD_ID = "_fw_did_google_advertising_id";
    public  static final String FREEWHEEL_GOOGLE_AD_TRACKING_OPTOUT = "optout";

    public  static final String VIDEO_SLOT_TYPE_PREROLL = "preroll";
    public  static final String VIDEO_SLOT_TYPE_MIDROLL = "midroll";
    public  static final String VIDEO_SLOT_TYPE_POSTROLL = "postroll";

    public  static final String VINDICO_KEY_DV_TYPE = "vindico_dv_type";
    public  static final String VINDICO_KEY_IDFA = "vindico_idfa";
    public  static final String VINDICO_KEY_DV_SDK = "vindico_dv_sdk";
    public  static final String VINDICO_KEY_ADPOD_ID = "vindico_ad_pod";
    public  static final String VINDICO_VALUE_DV_SDK = "Android";
    public  static final String VINDICO_VALUE_ADPOD_ID = "a";

    private static final FreewheelInfoObject.DisplayAdSize DISPLAY_AD_SMALL = new FreewheelInfoObject.DisplayAdSize("small", 320, 50);
    private static final FreewheelInfoObject.DisplayAdSize DISPLAY_AD_MEDIUM = new FreewheelInfoObject.DisplayAdSize("medium", 480, 75);
    private static final FreewheelInfoObject.DisplayAdSize DISPLAY_AD_LARGE = new FreewheelInfoObject.DisplayAdSize("large", 728, 90);


    private static IConstants adConstants;
    private static Context appContext;
    private static FreewheelInfoObject freewheelInfo;
    private static IAdManager adManager;
    private static Activity adTargetActivity;
    private static IAdContext displayAdContext;
    private static IAdContext videoAdContext;
    private static DisplayAdListener  loadListener;
    private static VideoAdListener videoAdListener;
    private static List<ISlot> fwVideoSlots;
    private static List<ISlot> fwPrerollSlots;
    private static List<ISlot> fwMidrollSlots;
    private static List<ISlot> fwPostrollSlots;
    private static String adType;
    private static String videoSlotType;
    private static ViewGroup displayAdLayout;
    private static SurfaceView videoPlayer;
    private static double videoDuration;

    public static final String AD_TYPE_DISPLAY = "display_ad";
    public static final String AD_TYPE_VIDEO = "video_ad";

    private static String TAG = "AEAdManager";


    private static int adWidth = DISPLAY_AD_SMALL.width;
    private static int adHeight = DISPLAY_AD_SMALL.height;
    private static int networkId = 0;
    private static String profile = "";
    private static String siteSectionID = "";
    private static String videoID = "";
    private static String customId = "SSNT_1";
    private static String serverUrl = "";
    private static String adManagerURL;

    private static boolean nonDisplayAdCompatibleDevice = false;
    private static boolean displayAdSmallSupported = false;
    private static boolean displayAdMediumSupported = false;
    private static boolean displayAdLargeSupported = false;

    private static boolean disableVideoAds = false;
    private static boolean disableDisplayAds = false;

    /**
     * The Google advertising ID of the user/device, provided by Google Play Services
     */
    private static String advertiserID = "";
    /**
     * Starts true, so getAdvertiserID returns "optout" until the background lookup finishes and
     * reports that tracking is allowed.
     */
    private static boolean isLimitAdTrackingEnabled = true;

    /**
     * Fills the same static fields as initAdManager, but does not create the SDK manager or look
     * up the advertising ID. parseInt throws NumberFormatException if networkID is not a decimal
     * integer.
     */
    public AEAdManager(final Context _appContext, final  FreewheelInfoObject _freewheelInfo){
        freewheelInfo = _freewheelInfo;

        appContext = _appContext;

        networkId = Integer.parseInt(freewheelInfo.networkID);
        profile = freewheelInfo.profile;
        serverUrl = freewheelInfo.serverURL;
        adManagerURL = freewheelInfo.adManagerURL;

        setDisplayAdSizes(appContext);
    }

    /**
     * Picks the largest configured size that fits the screen width. The checks run small, then
     * medium, then large, and a later match overwrites an earlier one. For example, a 600px-wide
     * screen with all three sizes configured gets 480x75, because 600 < 728. The support flags are
     * only ever set, never cleared, so repeated calls accumulate sizes.
     */
    private static void setDisplayAdSizes(final  Context _appContext){
        final DisplayMetrics metrics = _appContext.getResources().getDisplayMetrics();
        final int deviceWidth = metrics.widthPixels;
        final int deviceHeight = metrics.heightPixels;

        if(freewheelInfo.displayAdSizes != null){
            for(FreewheelInfoObject.DisplayAdSize adSize : freewheelInfo.displayAdSizes){
                Utils.logger(TAG, "adSize.size: " + adSize.name);

                if(adSize.name.equals(DISPLAY_AD_SMALL.name)){
                    Utils.logger(TAG, "displayAdSmallSupported");
                    displayAdSmallSupported = true;
                }else if(adSize.name.equals(DISPLAY_AD_MEDIUM.name)){
                    Utils.logger(TAG, "displayAdSMediumSupported");
                    displayAdMediumSupported = true;
                }else if(adSize.name.equals(DISPLAY_AD_LARGE.name)){
                    Utils.logger(TAG, "displayAdLargeSupported");
                    displayAdLargeSupported = true;
                }
            }
        }

        if(displayAdSmallSupported && (deviceWidth >= DISPLAY_AD_SMALL.width)){
            Utils.logger(TAG, "set it to the small ad");
            adWidth = DISPLAY_AD_SMALL.width;
            adHeight = DISPLAY_AD_SMALL.height;
        }

        if(displayAdMediumSupported & (deviceWidth >= DISPLAY_AD_MEDIUM.width)){
            Utils.logger(TAG, "set it to the medium ad");
            adWidth = DISPLAY_AD_MEDIUM.width;
            adHeight = DISPLAY_AD_MEDIUM.height;
        }

        if(displayAdLargeSupported && (deviceWidth >= DISPLAY_AD_LARGE.width)){
            Utils.logger(TAG, "set it to the large ad");
            adWidth = DISPLAY_AD_LARGE.width;
            adHeight = DISPLAY_AD_LARGE.height;
        }

        // Any screen narrower than 320px is marked incompatible, whatever sizes are configured.
        // loadDisplayAd then reports an error instead of requesting.
        if(deviceWidth < DISPLAY_AD_SMALL.width){
            nonDisplayAdCompatibleDevice = true;
        }
    }

    /**
     * Always returns true. A non-numeric networkID throws instead of returning.
     */
    public static boolean initAdManager(final Context _appContext, final FreewheelInfoObject _freewheelInfo){

        freewheelInfo = _freewheelInfo;

        appContext = _appContext;

        networkId = Integer.parseInt(freewheelInfo.networkID);
        profile = freewheelInfo.profile;
        serverUrl = freewheelInfo.serverURL;
        adManagerURL = freewheelInfo.adManagerURL;

        setDisplayAdSizes(appContext);

        // The manager is created before the ID lookup starts. The lookup is asynchronous, so
        // requests made before it completes send "optout".
        createAdManager();

        // setting the advertiserID
        setAdvertiserID();

        return true;
    }

    /**
     * Does nothing when appContext is null, and adManager stays null.
     */
    private static void createAdManager(){
        Log.d(TAG, "freewheel createAdManager()");

        if(appContext != null){
		    /* First instantiate the AdManager in your context.
		     * The instance is a singleton per context.
		    */

            // create an adManager
            adManager = AdManager.getInstance(appContext);

            // set the server
            adManager.setServer(serverUrl);

            // set the network
            adManager.setNetwork(networkId);
        }
    }

    /**
     * Runs off the main thread, because getAdvertisingIdInfo blocks and throws
     * IllegalStateException on the main thread. If the lookup fails, both fields keep their
     * previous values.
     */
    private static void setAdvertiserID(){
        Thread getAdID = new Thread(new Runnable() {
            @Override
            public void run() {
                AdvertisingIdClient.Info adInfo = null;
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(appContext);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesNotAvailableException e) {
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                }
                if(adInfo != null) {
                    advertiserID = adInfo.getId(); //this is what you need to snag as an advertiser ID
                    isLimitAdTrackingEnabled = adInfo.isLimitAdTrackingEnabled();	//if this is enabled then advertiser_id needs to be set to 'optout'
                }
            }
        });

        getAdID.start();
    }

    /**
     * The given size replaces the one chosen by setDisplayAdSizes. It stays in effect for later
     * calls made without a size.
     */
    public static void loadDisplayAd(final DisplayAdListener  _loadListener,
                                     final Activity _activity,
                                     final ViewGroup _adLayout,
                                     final String _siteSectionID,
                                     int _largeAdWidth, int _largeAdHeight){

        Utils.logger(TAG, "Load ad: " + _largeAdWidth + "|" +_largeAdHeight);

        // setting the ad size to the one requested
        adWidth = _largeAdWidth;
        adHeight = _largeAdHeight;

        // load ad
        loadDisplayAd(_loadListener, _activity, _adLayout, _siteSectionID);
    }

    /**
     * When no manager exists, this call creates one and then sends the request.
     */
    public static void loadDisplayAd(final DisplayAdListener  _loadListener,
                                     final Activity _activity,
                                     final ViewGroup _adLayout,
                                     final String _siteSectionID){

        Log.d(TAG, "freewheel getFreewheelAd()");

        adTargetActivity = _activity;

        loadListener = _loadListener;

        adType = AD_TYPE_DISPLAY;

        siteSectionID = _siteSectionID;

        // handle it for the incompatible device issue
        if(!nonDisplayAdCompatibleDevice){
            displayAdLayout = _adLayout;

            if(adManager == null){
                Log.d(TAG, "adManager is null so get it");

                createAdManager();

                if(adManager != null){
                    makeAdRequest();
                }
            }else{
                Log.d(TAG, "there is already and adManager so get an ad");

                makeAdRequest();
            }
        }else{
            // Reported synchronously, on the caller's thread.
            _loadListener.onDisplayAdError(ERROR_DEVICE_NOT_SUPPORTED);
        }
    }

    private static void makeAdRequest(){
        Utils.logger(TAG, "makeAdRequest()");

        // When the matching disable flag is set, the request is dropped and no listener callback
        // is made.
        if(adType.equals(AD_TYPE_DISPLAY)){
            if(!disableDisplayAds){
                makeDisplayAdRequest();
            }
        }else{
            if(!disableVideoAds){
                makeVideoAdRequest();
            }
        }
    }

    private static void makeDisplayAdRequest(){
        Log.d(TAG, "freewheel makeAdRequest()");

        Log.d(TAG, "freewheel profile:" + profile);
        Log.d(TAG, "freewheel siteSectionID:" + siteSectionID);
        Log.d(TAG, "freewheel customId:" + customId);
        Log.d(TAG, "freewheel adWidth:" + adWidth);
        Log.d(TAG, "freewheel adHeight:" + adHeight);

        Log.d(TAG, "freewheel.makeDisplayAdRequest():  object :" + freewheelInfo);

		/* Then create a context for ad request in the AdManager.
		 * Each context represents a request to a ad server.
		 */
        displayAdContext = adManager.newContext();

        adConstants = displayAdContext.getConstants();

		/* Next, we need to set a profile to your context.
		*/
        displayAdContext.setProfile(profile, null, null, null);

		/* Next, we need to set a site-section to your context, with a random
		 * visitor ID.
		 */
        displayAdContext.setSiteSection(siteSectionID, random(), 0, 0, 0);

		/* Now, we need to set the slots.
		 * Here a custom site section non-temporal slot is created on the fly.
		 */
        displayAdContext.addSiteSectionNonTemporalSlot(
                customId, //the custom id of the slot
                null, //the ad unit, set as null here
                adWidth, //the ad unit width of the slot
                adHeight, //the ad unit height of the slot
                null, //the base unit, set as null here
                false,
                // support html_text
                "text/html_doc_lit_mobile", //setmime type first
                // support html_doc
                "text/html_doc_lit_mobile");

		/* It is important to provide the root-level activity to Freewheel so
		 * it can properly decipher the form factor of the post-fetch views.
		 */
        displayAdContext.setActivity(adTargetActivity);

        final ViewGroup requestAdLayout = displayAdLayout;

		/*
		 * set the event listener for this content slot.
		 * The adConstants.EVENT_REQUEST_COMPLETE is the action need to be listened.
		 */
        final IEventListener requestCompleteListener = new IEventListener() {
            // This reads the static displayAdContext when the event fires, not the context it was
            // registered on. A newer request therefore replaces what it sees.
            public void run(final IEvent e) {
                if(displayAdContext != null){
                    Log.d(TAG, "freewheel - requestCompleteListener: request completed. site section non-temporal slots: " + displayAdContext.getSiteSectionNonTemporalSlots().size());
                }else{
                    Log.d(TAG, "freewheel - requestCompleteListener: request completed. site section non-temporal slots: " + "(null)");
                    loadListener.onDisplayAdError("request completed. site section non-temporal slots: " + "(null)");
                }

                if(displayAdLayout == null){
                    displayAdLayout = requestAdLayout;
                }

                try{
                    onDisplayAdRequestComplete(e, displayAdContext);
                }catch (Exception _e){
                    _e.printStackTrace();
                }
            }
        };

        // adding the event listener to the context
        displayAdContext.addEventListener(adConstants.EVENT_REQUEST_COMPLETE(), requestCompleteListener);

        // adding the correct keyvalue data to the context
        displayAdContext.addKeyValue(VINDICO_KEY_DV_TYPE, UIUtils.getDeviceType());
        // This value and the FreeWheel ID key below both get getAdvertiserID() at request time:
        // "optout" when tracking is limited or not yet known.
        displayAdContext.addKeyValue(VINDICO_KEY_IDFA, getAdvertiserID());
        displayAdContext.addKeyValue(VINDICO_KEY_DV_SDK, VINDICO_VALUE_DV_SDK);
        displayAdContext.addKeyValue(VINDICO_KEY_ADPOD_ID, VINDICO_VALUE_ADPOD_ID);
        displayAdContext.addKeyValue(FREEWHEEL_GOOGLE_AD_ID, getAdvertiserID());
        Log.d(TAG, "freewheel.addKeyValue()1:  object :" + VINDICO_KEY_DV_TYPE + ":" + UIUtils.getDeviceType());
        Log.d(TAG, "freewheel.addKeyValue()1:  object : " + VINDICO_KEY_IDFA + ":" + getAdvertiserID());
        Log.d(TAG, "freewheel.addKeyValue()1:  object : " + VINDICO_KEY_DV_SDK + ":" + VINDICO_VALUE_DV_SDK);
        Log.d(TAG, "freewheel.addKeyValue()1:  object : " + VINDICO_KEY_ADPOD_ID + ":" + VINDICO_VALUE_ADPOD_ID);

		/*
		 * submitRequest() tells your context to kick off the ad request process,
		 * with a timeout in seconds for the whole ad request.
		 */
        displayAdContext.submitRequest(10.0);

        // Only the static reference is dropped. The context keeps the activity it was given above.
        adTargetActivity = null;
    }

    private static void makeVideoAdRequest() {
        Log.d(TAG, "freewheel makeVideoAdRequest()");

		/* Then create a context for ad request in the AdManager.
		 * Each context represents a request to a ad server.
		 */
        videoAdContext = adManager.newContext();

        adConstants = videoAdContext.getConstants();

        /* Next, we need to set a profile to your context.
        */
        Log.i(TAG, "profile: " + profile);
        videoAdContext.setProfile(profile, null, null, null);

        /* Next, we need to set a site-section to your context, with a random
         * visitor ID.
         */
        Log.i(TAG, "siteSectionID: " + siteSectionID);
        videoAdContext.setSiteSection(siteSectionID, random(), 0, 0, 0);

        Log.i(TAG, "videoID: " + videoID);
        Log.i(TAG, "videoDuration: " + videoDuration);
        videoAdContext.setVideoAsset(videoID, videoDuration, null, adConstants.VIDEO_ASSET_AUTO_PLAY_TYPE_ATTENDED(), random(), 0, adConstants.ID_TYPE_CUSTOM(), 0, adConstants.VIDEO_ASSET_DURATION_TYPE_EXACT());

		/* It is important to provide the root-level activity to Freewheel so
		 * it can properly decipher the form factor of the post-fetch views.
		 */
        Log.i(TAG, "adTargetActivity: " + adTargetActivity);
        videoAdContext.setActivity(adTargetActivity);

        Log.i(TAG, "videoPlayer: " + videoPlayer);
        videoAdContext.registerVideoDisplay(videoPlayer);

        // listen for the request to complete
        videoAdContext.addEventListener(adConstants.EVENT_REQUEST_COMPLETE(), new IEventListener() {
            public void run(IEvent e) {
                String eType = e.getType();
                String eSuccess = e.getData().get(adConstants.INFO_KEY_SUCCESS()).toString();

                if (adConstants != null) {
                    // Boolean.valueOf treats only "true" (any case) as success. Anything else goes
                    // to the error path.
                    if (adConstants.EVENT_REQUEST_COMPLETE().equals(eType) && Boolean.valueOf(eSuccess)) {
                        Log.d(TAG, "Request completed successfully");
                        onVideoAdRequestComplete();

                    } else {
                        Log.d(TAG, "Request failed. Playing main content.");
                        videoAdListener.onVideoAdError("the adConstants did not get loaded");
                    }
                }
            }
        });

        // adding the correct keyvalue data to the context
        videoAdContext.addKeyValue(VINDICO_KEY_DV_TYPE, UIUtils.getDeviceType());
        videoAdContext.addKeyValue(VINDICO_KEY_IDFA, getAdvertiserID());
        videoAdContext.addKeyValue(VINDICO_KEY_DV_SDK, VINDICO_VALUE_DV_SDK);
        videoAdContext.addKeyValue(VINDICO_KEY_ADPOD_ID, VINDICO_VALUE_ADPOD_ID);
        videoAdContext.addKeyValue(FREEWHEEL_GOOGLE_AD_ID, getAdvertiserID());

        // Three-second timeout for the whole video request.
        videoAdContext.submitRequest(3.0);
    }

    /**
     * Math.random() is in [0, 1), so the result is 0 to 2147483646 and always fits in an int. For
     * example, 0.5 gives 1073741823.
     */
    private static int random() {
        double fwRandomNum = Math.floor(Math.random() * Integer.MAX_VALUE);
        return (int) fwRandomNum;
    }

    /**
     * Called from the SDK's request-complete event. View changes are posted to the layout's
     * thread. If no slot carries customId, no listener callback is made.
     */
    protected static void onDisplayAdRequestComplete(final IEvent event, final IAdContext myAdContext){
        Log.d(TAG, "freewheel onAdRequestComplete: request completed. site section non-temporal slots: " +
                myAdContext.getSiteSectionNonTemporalSlots().size());

        if (myAdContext.getSiteSectionNonTemporalSlots().size() < 1) {
            loadListener.onNoDisplayAdSlots();
        } else {
            final ISlot nslot = myAdContext.getSlotByCustomId(customId);
            if (nslot != null) {
                final ViewGroup targetLayout = displayAdLayout;
                targetLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            View adLayout = nslot.getBase();

                            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                            p.addRule(RelativeLayout.CENTER_HORIZONTAL);

                            // Clears earlier creatives so the layout holds only this ad.
                            targetLayout.removeAllViews();
                            targetLayout.addView(adLayout, p);

                            nslot.play(); //playing the creative
                            targetLayout.setVisibility(View.VISIBLE);
                            // References to the activity and layout are released once the ad is
                            // shown. A pending request restores its own layout when it completes.
                            adTargetActivity = null;
                            displayAdLayout = null;
                            displayAdContext.setActivity(null);

                            loadListener.onDisplayAdLoad("ok");
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

    }

    /**
     * Returns "optout" whenever limited tracking is on, including before the background lookup has
     * finished.
     */
    public static String getAdvertiserID(){
        if(isLimitAdTrackingEnabled){
            return FREEWHEEL_GOOGLE_AD_TRACKING_OPTOUT;
        }else{
            return advertiserID;
        }
    }

    private static void onVideoAdRequestComplete(){
        Log.d(TAG, "Playing preroll slots");

        // Must be set before any slot plays, so the listener can use the context during playback.
        videoAdListener.setFWContext(videoAdContext);   //need to make sure that the FWContext gets set for the listener to be used

        // The slot type is matched ignoring case. Any other value leaves fwVideoSlots as an
        // earlier request set it.
        if(videoSlotType.equalsIgnoreCase(VIDEO_SLOT_TYPE_PREROLL)){
            fwVideoSlots = videoAdContext.getSlotsByTimePositionClass(adConstants.TIME_POSITION_CLASS_PREROLL());

        }else if(videoSlotType.equalsIgnoreCase(VIDEO_SLOT_TYPE_MIDROLL)){
            fwVideoSlots = videoAdContext.getSlotsByTimePositionClass(adConstants.TIME_POSITION_CLASS_MIDROLL());

        }else if(videoSlotType.equalsIgnoreCase(VIDEO_SLOT_TYPE_POSTROLL)){
            fwVideoSlots = videoAdContext.getSlotsByTimePositionClass(adConstants.TIME_POSITION_CLASS_POSTROLL());
        }

        if(fwVideoSlots.size() < 1){
            videoAdListener.onNoVideoAdSlots();

        }else{
            // Each slot end starts the next slot. This chains the slots one after another until
            // the list is empty.
            videoAdContext.addEventListener(adConstants.EVENT_SLOT_ENDED(), new IEventListener() {
                public void run(IEvent e) {
                    // Once a slot is completed playing, you can get the completed slot via event object.
                    String completedSlotID = (String) e.getData().get(adConstants.INFO_KEY_CUSTOM_ID());
                    videoAdContext.getSlotByCustomId(completedSlotID);
                    Log.d(TAG, "Completed playing slot: " + completedSlotID);

                    // play the next slot so that all ads are played.
                    playNextVideoAd();
                }
            });

            // Hiding the player and starting the first slot must happen on the UI thread of the
            // target activity.
            Handler handelr = new Handler(Looper.getMainLooper());
            handelr.post(new Runnable() {
                @Override
                public void run() {
                    // NOTE: we are selecting the correct surfaceview to hide here
                    videoPlayer.setVisibility(View.GONE);
                    playNextVideoAd();
                }
            });

        }
    }

    /**
    * This is called after each slot ends to ensure that all ads get played.
     * */
    private static void playNextVideoAd(){
        // Slots are taken from the head of the list, which is consumed as they play. An empty list
        // means all ads are done and content resumes.
        if(fwVideoSlots != null){
            if(fwVideoSlots.size() > 0){
                ISlot nextSlot = fwVideoSlots.remove(0);

                Log.d(TAG, "Playing slot: " + nextSlot.getCustomId());
                nextSlot.play();
            }else{
                Log.d(TAG, "Finished all slots. Starting main content.");

                Log.d(TAG, "videoAdListener." + videoAdListener);

                // causes the player to continue playing the content of the video
                videoAdListener.onVideoAdsCompleted("");
            }
        }else{
            videoAdListener.onNoVideoAdSlots();
        }
    }

    /**
     * _videoDuration is unboxed, so it must not be null. When no manager exists, this call creates
     * one and then sends the request.
     */
    public static void loadVideoAd(final VideoAdListener _videoAdListener, final Activity _activity, final SurfaceView _videoPlayer, final String _siteSectionID,
                                   final String _videoID, final Double _videoDuration, final String _videoSlotType){

        adType = AD_TYPE_VIDEO;

        videoPlayer = _videoPlayer;

        videoAdListener = _videoAdListener;

        adTargetActivity = _activity;

        siteSectionID = _siteSectionID;

        videoID = _videoID;

        videoDuration = _videoDuration;

        videoSlotType = _videoSlotType;

        if(adManager == null){
            createAdManager();

            if(adManager != null){
                makeAdRequest();
            }
        }else{
            makeAdRequest();
        }
    }

    /**
     * A listener of when video ads have been loaded or it is shown that there is an issue with them
     */
    public interface VideoAdListener {
        public void onNoVideoAdSlots();
        public void onVideoAdLoad(String s);
        public void onVideoAdError(String description);
        public void onVideoAdsCompleted(String s);
        public void setFWContext(IAdContext _adContext);
    }

    /**
     * A listener of when display ads have been loaded or it is shown that there is an issue with them
     */
    public interface DisplayAdListener {
        public void onNoDisplayAdSlots();
        public void onDisplayAdLoad(String s);
        public void onDisplayAdError(String description);
    }

    /**
     * This is an instance method, but it sets a static flag that affects every later video
     * request.
     */
    public void disableVideoAds(boolean _disable){
        disableVideoAds = _disable;
    }

    /**
     * This is an instance method, but it sets a static flag that affects every later display
     * request.
     */
    public void disableDisplayAds(boolean _disable){
        disableDisplayAds = _disable;
    }
}
