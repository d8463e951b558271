package com.prinoza.watch.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import androidx.multidex.MultiDex;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.adobe.adobepass.accessenabler.api.AccessEnabler;
import com.adobe.adobepass.accessenabler.api.AccessEnablerException;
import com.prinoza.AECoreLib;
import com.prinoza.libs.core.AEAdManager;
import com.prinoza.libs.core.AEAnalyticsManager;
import com.prinoza.libs.core.AEConfigManager;
import com.prinoza.libs.core.AEConfigObject;
import com.prinoza.libs.core.AECrashManager;
import com.prinoza.libs.core.AENetworkStatus;
import com.prinoza.libs.core.AENotificationManager;
import com.prinoza.libs.core.AnalyticsConstants;
import com.prinoza.libs.core.FacebookManager;
import com.prinoza.libs.core.TealiumManager;
import com.prinoza.libs.core.VolleySingleton;
import com.prinoza.libs.core.infoobjects.FreewheelInfoObject;
import com.prinoza.pulse.rest.PulseNetworkDataRepositoryImpl;
import com.prinoza.pulse.rest.PulseRestServiceImpl;
import com.prinoza.sso.SsoPrefUtils;
import com.prinoza.utils.UIUtils;
import com.prinoza.watch.R;
import com.prinoza.watch.auth.AuthManager;
import com.prinoza.watch.auth.SignatureGenerator;
import com.prinoza.watch.auth.SigningCredential;
import com.prinoza.watch.chromecast.AECastManager;
import com.prinoza.watch.core.AbTestManager;
import com.prinoza.watch.core.VideoProgressManager;
import com.prinoza.watch.model.Episodes;
import com.prinoza.watch.model.Show;
import com.prinoza.watch.pulse.MyPulseLocalDataRepository;
import com.prinoza.watch.pulse.PulseWrapper;
import com.prinoza.watch.utils.LogUtils;
import com.prinoza.watch.utils.SharedPrefUtils;
import com.prinoza.watch.utils.Utils;
import com.prinoza.watch.video.AEAKPlayerVideoActivity;
import com.prinoza.watch.video.DaiVideoActivity;
import com.google.common.collect.Maps;
import com.rentario.android.Session;
import com.rentario.android.SessionContext;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.tealium.library.Tealium;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import tv.freewheel.ad.AdManager;
import tv.freewheel.ad.interfaces.IAdManager;

/**
 * The Application subclass that drives startup. onCreate loads the config, and onConfigLoaded
 * starts the chain of init steps. Each step reports progress as an ACTION_INIT local broadcast.
 */
public class WatchApplication extends Application implements AEConfigManager.OnConfigLoadListener {
    private static final String TAG = "WatchApplication";
    public static final String ACTION_INIT = "actionInit";
    public static final String ACTION_TIME_DISPARITY = "actionTimeDisparity";

    private WatchApplication watchApplication;
    private static SharedPreferences smSharedPrefs;
    /**
     * This is used mostly by Freewheel adManager as a reference.
     */
    public static Context mApplicationContext;
    public static String mAppVersionString = "";
    private static long smNavsection;

    /**
     * Set true only after a successful config load and init sequence.
     */
    public static Boolean mAppInited = false;


    public static IAdManager smAdManager;  //Global static var we can use to reinit ad manager
    private static VolleySingleton mVolleySingleton;    //shared volleysingleton instance so we only
    // have one app-global queue
    public static Boolean alreadyCheckedSSO = false;

    private Show[] sShows;  //store for the shows api call result.

    //This flag is used to ensure the loadshowData() API is not called multiple times
    private boolean isLoadingShows = false;   //whether app is in the middle of loading shows api
    public boolean mAreShowsLoaded;   //bool flag for checking if shows request has completed
    private boolean isCoreLibraryInited;
    //whether we have inited the core library. Used for knowing whether to defer some
    // api calls until after core lib is inited. (e.g. JSON exceptions in feed get logged
    // after we init the core libs).

    // Adobe Authentication Manager
    private static AuthManager authManager;
    private static SignatureGenerator signatureGenerator;
    private static AccessEnabler accessEnabler;

    private static String smCurrentSectionTitle = "";
    private static int smCurrentSectionActionbarMenu = R.menu.home_menu;
    // This is a quick Ref Watcher for finding Leaks in Fragments and Activities. It needs to be initialized
    // in the onCreate method of the Application object.
    private RefWatcher refwatcher;

        private PulseWrapper pulseWrapper;  //handles pulse bookmarks & watch status api calls

    /**
     * Sent in the "type" extra of ACTION_INIT broadcasts.
     */
    public enum InitStatus{

        LIBRARIES_INITED,
        CONFIG_INITED,
        CORE_LIB_INITED,
        ACCESS_CONTROLLER_INITED,
        AD_MANAGER_INITED,
        APP_INITED,
        SHOWS_LOADED,
        DEVICE_TIME_DISPARITY,
    }


        private boolean mSplashAnimationCompleted = false;

        private AECastManager mAECastManager;


        public Session mDialogSession;
        public SessionContext mDialogSessionContext;

    public RefWatcher getRefwatcher() {
        return refwatcher;
    }



    public static VolleySingleton getVolleySingleton(){
        if(mVolleySingleton == null){
            //need to create singleton
            mVolleySingleton = VolleySingleton.getInstance(mApplicationContext);
        }
        return mVolleySingleton;
    }

    //Helper to get app from context
    public static WatchApplication getApplication(Context ctx){
        // The cast succeeds only when this class is the process's Application object.
        return (WatchApplication) ctx.getApplicationContext();
    }



    /**
     * NETWORK_CODE is matched ignoring case. An unrecognised code returns "". For example, "HIS"
     * gives "HIS" here, "history" from the Streamsense, Pulse and feed variants.
     */
    public static String getNetworkBrand(Context context) {

        String brand = "";
        if (isHistoryApp(context)) {
            brand = "HIS";
        } else if (isAEApp(context)) {
            brand = "AETV";
        } else if (isLifetimeApp(context)) {
            brand = "MYL";
        }

        return brand;
    }

    /**
     * Utility method to determine if this is the Lifetime watch app
     * @param context
     * @return
     */
    private static boolean isLifetimeApp(Context context) {
        return (context.getResources().getString(R.string.NETWORK_CODE)
                .equalsIgnoreCase("MLT"));
    }

    public static String getStreamsenseNetworkBrand(Context context) {

        String brand = "";
        if (isHistoryApp(context)) {
            brand = "history";
        } else if (isAEApp(context)) {
            brand = "aetv";
        } else if (isLifetimeApp(context)) {
            brand = "lifetime";
        }

        return brand;
    }

    public static String getPulseBrand(Context context) {
        String brand = "";
        if (isHistoryApp(context)) {
            brand = "history";
        } else if (isAEApp(context)) {
            brand = "aetv";
        } else if (isLifetimeApp(context)) {
            brand = "lifetime";
        }
        return brand;
    }


    /**
     * Feed codes differ from brand codes: AE maps to "ae", MLT maps to "mlt".
     */
    public static String getFeedNetworkCode(Context context) {

        String brand = "";
        if (isHistoryApp(context)) {
            brand = "history";
        } else if (isAEApp(context)) {
            brand = "ae";
        } else if (isLifetimeApp(context)) {
            brand = "mlt";
        }

        return brand;
    }

    // Crash log related methods

    public static void setCrashUserName(String un){
        // An empty name is ignored and leaves the stored ID unchanged; clearCrashUserName is the
        // way to reset it. A null name throws.
        if (!un.isEmpty()) {
            SharedPrefUtils.setCrashId(un);


            setCrashLogUser();
        }
    }
    public static void clearCrashUserName(){
        SharedPrefUtils.setCrashId("");
        setCrashLogUser();
    }


    /**
     * Sets the user name / Crash ID in the Crash Logger
     */
    private  static void setCrashLogUser(){

        LogUtils.writeDebugLog(TAG, "setCrashLogUser()");
        String id = SharedPrefUtils.getCrashId();

        AECrashManager.setUserName(id);
    }

    /*******SharedPref Utils **********************************************/
    private static void setSharedPrefString(String key, String val){
        // commit() writes synchronously, so the value is on disk before onCreate continues.
        smSharedPrefs.edit().putString(key, val).commit();

    }
    private static String getSharedPrefString(String key, String defValue){
        return smSharedPrefs.getString(key,defValue);
    }

    /**
     * Pass-through for tracking Screens via Omniture
     * @param screenName Omniture screen name
     */
    public void trackScreen (String screenName, String breadcrumb){
        Map<String, String> params = new HashMap<>();
        setCrashlogBreadcrumb(breadcrumb);
        AEAnalyticsManager.trackScreen(screenName, addGlobalAnalyticsValues(params));
        TealiumManager.setTrackScreenData ((screenName));
        // Reuses the params map already filled for Omniture. trackTealiumEvent adds the Tealium
        // globals a second time, but put overwrites the same keys, so the result is unchanged.
        trackTealiumEvent(null, addGlobalTealiumAnalyticsValues(params),"view");
    }

    /**
     * Pass through for sending breadcrumbs to the Crash Logger
     * @param breadcrumb
     */
    public static void setCrashlogBreadcrumb(String breadcrumb){
        AECrashManager.setBreadcrumb(breadcrumb);
    }

    public static long getCurrentNavSectionId() {
        return smNavsection;
    }

    public static void setCurrentNavSection(long id) {
        smNavsection = id;
    }

    public static void setCurrentSectionTitle(String title) {
        smCurrentSectionTitle = title;
    }

    public static AccessEnabler getAccessEnablerInstance(){
        return accessEnabler;
    }

    public static SignatureGenerator getSignatureGenerator(){
        return signatureGenerator;
    }

    public static void setCurrentSectionActionbarMenu(int id) {
        smCurrentSectionActionbarMenu = id;
    }

    public static void disablePushNotifications() {
        AEAnalyticsManager.disablePush();
    }

    public static void enablePushNotification() {
        AEAnalyticsManager.enablePush();
    }

    private static void setSharedPrefInt(String key, int val){
        smSharedPrefs.edit().putInt(key, val).commit();
    }

    private static void initFacebookLogger(Context c){
        Log.d(TAG,"initFacebookLogger()");
        FacebookManager.initFacebookLogger(c);
    }

    public static boolean isAEApp(Context context) {
        return (context.getResources().getString(R.string.NETWORK_CODE))
                .equalsIgnoreCase("AE");
    }

    public static boolean isHistoryApp(Context context) {
        return (context.getResources().getString(R.string.NETWORK_CODE))
                .equalsIgnoreCase("HIS");
    }

    public static Intent getVideoPlayerIntent(Context c, Episodes.Episode video) {
        return getVideoPlayerIntent(c,video, false);
    }
    public static Intent getVideoPlayerIntent(Context c, Episodes.Episode video, Boolean dontPlayPreroll) {
        //default to ak player
        Intent intent = AEAKPlayerVideoActivity.createIntent(c, video);

        if (shouldUseDaiPlayer()) {
            intent = DaiVideoActivity.createIntent(c, video,dontPlayPreroll);
        }

        return intent;
    }
    /**
     * && binds tighter than ||. Kindle devices never use DAI; elsewhere DAI is used when the
     * stored flag is set or both AB flags are true.
     */
    public static boolean shouldUseDaiPlayer(){
        boolean tf = false;
        if (UIUtils.isKindleDevice()){
            tf = false;
        } else if (SharedPrefUtils.getUseDaiPlayer()|| AbTestManager.amazonAbTestEnabled && AbTestManager.amazonAbTestUseDai) {
            tf = true;
        }
        return tf;
    }




    /**********************************************************************************************/

    /******* Chromecast Support API **********************************************/
    private void initChromecast(){
        if(getAECastManager()!=null) {
            getAECastManager().initChromecastFromConfig(this, AEConfigManager.getConfigObject());
        }
    }
    /**********************************************************************************************/


    public String getTealiumWatchAppVersion () {
        String watchBrand = "";
        if (isHistoryApp(this)) {
            watchBrand = "History";
        } else if (isAEApp(this)) {
            watchBrand = "A&E";
        } else if (isLifetimeApp(this)){
            watchBrand = "Lifetime";
        }

        // The format is "<brand> <versionName> (<versionCode>)". An unknown network gives a
        // leading space.
        return watchBrand + " " + Utils.getVersionName(this) + " (" + Utils.getVersionCode(this) + ")";
    }


    /**
     * Passthrough for tracking Events via omniture w/ single data pair
     * @param eventName Omniture screen name
     * @param key eVar or Prop to use
     * @param value value to send ,e.g. video name
     */
    public void trackEvent (String eventName, String key, String value, String breadcrumb){
        setCrashlogBreadcrumb(breadcrumb);
        Map<String, String>  outMap = new HashMap<>();
        outMap.put(key, value);
        trackEvents(eventName, outMap, breadcrumb);

    }
    /**
     * Passthrough for tracking Events via omniture w/ multiple data pairs
     * @param eventName Omniture screen name
     * @param params Map of key value pairs of eVars & Props and value to send
     */
    public void trackEvents (String eventName, Map<String,String> params,String breadcrumb){
        setCrashlogBreadcrumb(breadcrumb);
        AEAnalyticsManager.trackEvent(eventName, addGlobalAnalyticsValues(params));


    }

    public void trackEvents(Map<String,String> params, String ...evts){
        AEAnalyticsManager.trackEvents(addGlobalAnalyticsValues(params), evts);
    }
    /**
     * Private api for appending cast and other global values to eVar
     * list for analytics calls.
     * @param params
     * @return
     */
    private Map<String, String> addGlobalAnalyticsValues(Map<String,String> params) {
        AECastManager manager = getAECastManager();

        boolean isCastConnectable = false;
        // A null map is replaced. Otherwise the caller's map is changed in place and the same
        // instance is returned.
        if (params == null) {
            params = new HashMap<>();
        }
        if (manager != null) {
            params.put("chromecast_is_casting",Utils.booleanToNumericString(manager.isCurrentlyCasting()));
            params.put("chromecast_is_connected",Utils.booleanToNumericString(manager.isCastConnected()));

            params.put("chromecast_ad_id", AEAdManager.getAdvertiserID());
            params.put("watch.brand",getNetworkBrand(this));   //important off device omntire view we do it every time

            isCastConnectable =manager.isCastConnectable();
        }

        // Always present: "0" on Kindle, where there is no cast manager.
        params.put("chromecast_is_connectable", Utils.booleanToNumericString(isCastConnectable));   //do this last because this can be useful
        // even w/o manager

		/* Amazon AB Test Get SETUP analytics **/
        if(AbTestManager.amazonAbTestEnabled){
            params.put("ab_test_group",AbTestManager.getABTestGroupStringForAnalytics());
        }

        /* GIGYA ***/
        if(SsoPrefUtils.hasSsoStatus()){
            params.put("SsoGigyaId",SsoPrefUtils.getSsoStatus().uid);
            params.put("SsoSigninStatus", Utils.booleanToNumericString(SsoPrefUtils.getSsoStatus().loggedIn));
            //the actual provider like facebook/twitter/etc
            params.put("SsoSignupMethod",SsoPrefUtils.getSsoStatus().provider);
        }else{
            params.put("SsoSigninStatus", Utils.booleanToNumericString(false));
        }



        return(params);

    }

    public void trackTealiumEvent (Object context, Map<String,String> params, String trackEventId){
        if (params == null) {
            params = new HashMap<>();
        }
        Tealium.track(context, addGlobalTealiumAnalyticsValues(params),trackEventId);

    }



    /**
     * Mutates and returns the caller's map, and params must be non-null. Both callers hand it a
     * map: trackScreen creates one, and trackTealiumEvent replaces null with one.
     */
    private Map<String, String> addGlobalTealiumAnalyticsValues(Map<String,String> params) {
        AECastManager manager = getAECastManager();

        boolean isCastConnectable = false;
        if (manager != null) {
            // Reads the field directly. A non-null manager can only come from getAECastManager,
            // which has already set mAECastManager.
            params.put("chromecast_is_casting",Utils.booleanToNumericString(mAECastManager.isCurrentlyCasting()));
            params.put("chromecast_is_connected", Utils.booleanToNumericString(mAECastManager.isCastConnected()));

            params.put("ad_id", AEAdManager.getAdvertiserID());

            isCastConnectable =manager.isCastConnectable();
        }

        params.put("chromecast_is_connectable", Utils.booleanToNumericString(isCastConnectable));   //do this last because this can be useful even w/o manager


        if(SsoPrefUtils.hasSsoStatus()){
            params.put("ad_id", AEAdManager.getAdvertiserID());
            params.put("gigya_id",SsoPrefUtils.getSsoStatus().uid);
            params.put("sso_sign_in_status", Utils.booleanToNumericString(SsoPrefUtils.getSsoStatus().loggedIn));
            //the actual provider like facebook/twitter/etc
            params.put("sso_signup_method",SsoPrefUtils.getSsoStatus().provider);
        }else{
            params.put("sso_sign_in_status", Utils.booleanToNumericString(false));
        }

        return(params);
    }

    /***********************************************************************************************/


    /**
     * Called when the application is starting, before any activity, service,
     * or receiver objects (excluding content providers) have been
     * created.
     */
    @Override
    public void onCreate() {
        super.onCreate();


        /**
         * First  initialize leak canary.
         */

            refwatcher = LeakCanary.install(this);


        /**
         * always's the first thing:  init app-static references
         */
        mApplicationContext = this;

        /**
         * App-wide shared preferences
         */
        smSharedPrefs = getSharedPreferences("watchapp", Context.MODE_PRIVATE);

        // default to this build's network
        if (!smSharedPrefs.contains("network")) {
            setSharedPrefInt("network", Integer.parseInt(getString(R.string.NETWORK_ID)));
        }

        initUtils();

        //Loads Config JSON from network

        initConfig();


        initAccessEnabler();  //Initialize digital token


        initFacebookLogger(getApplicationContext());  //NO DEPENDENCIES

        // setWebContentsDebuggingEnabled exists from API 19 (KITKAT), and it is enabled only for
        // debug builds.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Utils.isDebugBuild()){

            WebView.setWebContentsDebuggingEnabled(true);
        }

        // Older platforms need the CookieSyncManager created before using cookies
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                CookieSyncManager.createInstance(this);
            }

        // Initialize  chromecast early (so we can early restore from store if necessary).
        if(getAECastManager()!=null) {
            getAECastManager().initChromecastFromPersistence(this);
        }


    }

    /******** Individual init methods called from onCreate() *************************************/

    /**
     * Init all utility classes and generic managers (e.g. android core library services)
     */
    private void initUtils(){
        LogUtils.writeDebugLog("INIT","1.MANAGERS WatchApplication.initManagers():");

        //On external storage.
        File mediaStorageDir = new File(
                Environment.getExternalStorageDirectory() + "/"
                        + this.getString(R.string.NETWORK_CODE)
                        + "_cache");

        // The result is ignored; mkdirs returns false when the directory already exists.
        mediaStorageDir.mkdirs();

        AENotificationManager.initNotificationManager(this);

        AENetworkStatus.init(this.getBaseContext());

        // This method initializes our SharedPref object, prefutils
        SharedPrefUtils.initializeSharedPrefs(this.getBaseContext());


        SsoPrefUtils.initializeSharedPrefs(this.getBaseContext());

        // Shows the SSO dialog only on an existing install, recognised by an initialized video
        // count, whose SSO flag was never set. A fresh install gets false.
        if(!SsoPrefUtils.ssoShowDialogOnFirstRunInitialized() && SharedPrefUtils.videoCountInitialized()) {
            // Flag not initialized yet on an existing install, so show the SSO dialog
            SsoPrefUtils.setSsoShowDialogOnFirstRun(true);
        }else {
            SsoPrefUtils.setSsoShowDialogOnFirstRun(false);
        }

        // This compares the versions and re-initializes the rateUs tracking if this is a new version
        resetRateApp();

    }

    /**
     * Load Configuration JSON file from the network
     * pulls down the dev or prod config json
     * depending on developer settings in debug
     */
    private void initConfig(){
        Log.i("INIT","2.CONFIG INIT_NEW Init flow: Initializing AEConfigManager!");

        String url;
        // Credentials stay null in the debug branch, and loadConfig receives nulls.
        String config_un = null;
        String config_pw = null;
        String config_mvpd_un = null;
        String config_mvpd_pw = null;

        if (!SharedPrefUtils.getDebugFlag()) {
            // Release config
            Log.i("INIT","Initializing with prod config");

            if(isAEApp(getApplicationContext())) {

                url = "https://config-cdn.example/configs/watchapp/android/AE/1_2/config.json";


                config_un = "watchappandroidaeuser";
                config_pw = "<CONFIG_PASSWORD>";

                /** MVPD Creds **/
                config_mvpd_un = "watchiosaemvpduser";
                config_mvpd_pw = "<MVPD_PASSWORD>";

            } else if(isHistoryApp(getApplicationContext())) {

                url = "https://config-cdn.example/configs/watchapp/android/History/1_2/config.json";
                config_un = "watchappandroidhistoryuser";
                config_pw = "<CONFIG_PASSWORD>";

                /** Mvpd Creds **/
                config_mvpd_un = "watchioshistmvpduser";
                config_mvpd_pw = "<MVPD_PASSWORD>";

            }else {

               url = "https://config-cdn.example/configs/watchapp/android/MLT/1_2/config.json";
                config_un = "watchappandroidmltuser";
                config_pw = "<CONFIG_PASSWORD>";

                /** Mvpd Creds **/
                config_mvpd_un = "watchiosmltmvpduser";
                config_mvpd_pw = "<MVPD_PASSWORD>";
            }

            // The setting watch.config.url (system property) or WATCH_CONFIG_URL (environment)
            // names the release config's address in place of its host, e.g. a server on this machine.
            String configUrl = System.getProperty("watch.config.url", System.getenv("WATCH_CONFIG_URL"));
            if (configUrl != null && !configUrl.isEmpty()) {
                url = configUrl;
            }
        } else{

            Log.i("INIT","Initializing with dev params");

            if (isAEApp(getApplicationContext())) {
                url = "http://dev-content.example/watch-app/dev/config_android_ae.json";
            } else if(this.isHistoryApp(getApplicationContext())) {
                url = "http://dev-content.example/watch-app/dev/config_android_history.json";
            } else {

              url = "http://dev-content.example/watch-app/dev/config_android_mlt.json";

            }
        }

        Log.i("INIT","2.CONFIG BaseActivity.loadConfig(): loading config url::"+url);

        AEConfigManager.loadConfig(getApplicationContext(), this,
                url, config_un, config_pw, config_mvpd_un, config_mvpd_pw);
    }

    /**
     *  Init AccessEnabler related librares, and passes url to requestor for identifying
     * network
     */
    private void initAccessEnabler(){
        // Order matters: the signature generator is ready before the AccessEnabler. If
        // AccessEnabler.Factory throws, accessEnabler stays null and getAccessEnablerInstance()
        // returns null.
        String endPointURL = getResources().getString(R.string.sp_url_production);
        String credentialStorePass = "<CREDENTIAL_STORE_PASSWORD>";
        InputStream credentialStore = getResources().openRawResource(R.raw.digitals);
        SigningCredential signingCredential = new SigningCredential(credentialStore, credentialStorePass);
        Log.d(TAG, "Credential file loaded.");
        signatureGenerator = new SignatureGenerator(signingCredential);
        Log.d(TAG, "Signature generator initialized.");
        try {
            accessEnabler = AccessEnabler.Factory.getInstance(this);
        } catch (AccessEnablerException e) {
            Log.d(TAG, "Failed to initialize the AccessEnabler library. ");
        }
        authManager = new AuthManager(this);
        authManager.setRequestor(endPointURL);
    }


    /**
     * Resets version checking for rate-app flow and saves last-used app version number to disk.
     */
    private void resetRateApp() {
        String currentVersionNumber = Utils.getVersionName(this);

        // A changed version name, compared ignoring case, resets the video count to 0 and the rate
        // count to 5. The comparison must run before setAppVersion overwrites the stored value.
        if (!currentVersionNumber.equalsIgnoreCase(SharedPrefUtils.getAppVerison())) {

            SharedPrefUtils.updateVideoCount(0);
            SharedPrefUtils.writeRateCount(5);
        }
        SharedPrefUtils.setAppVersion(currentVersionNumber);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }



    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run before onCreate so classes in secondary dex files are loadable by the time
        // onCreate runs.
        MultiDex.install(this);
    }


    /**
     * *******************************************************************************************
     * Implementation of AEConfigManager.OnConfigLoadListener
     */

    /**
     * Called after the loading of Config file completes, either
     * successfully or not.  It is the first of the cascading flow of initialization events
     * that need to happen before we can display app's first screen and
     * that need to happen before the user can do anything.
     *
     * Order is  core library, freewheel, then show data.
     *
     * @param isSuccessful   whether we received and parsed config without any errors
     * @see #onCreate() for where we load the app's config
     */
    @Override
    public void onConfigLoaded(Boolean isSuccessful) {
        Log.i("INIT"," 2.CONFIG BaseActivity.onConfigLoaded(): success?::"+isSuccessful);

        // Everything below needs the parsed config object. On failure none of it runs, and only
        // APP_INITED=false is broadcast.
        if (isSuccessful) {

            initChromecast();
            // Stores the config's DAI choice, which shouldUseDaiPlayer() reads on later calls,
            // including those in onReadyToInit.
            SharedPrefUtils.setUseDaiPlayer(AEConfigManager.getConfigObject().useDaiVideoPlayer);

            // Kindle devices and configs without an enabled amazonABTest block go straight to
            // onReadyToInit. Otherwise that call waits for the AB test callback, so
            // shouldUseDaiPlayer() sees the AB result.
            if (!UIUtils.isKindleDevice() && AEConfigManager.getConfigObject().amazonABTest != null && AEConfigManager.getConfigObject().amazonABTest.enabled) {

                //Defer the rest of init until the AB test callback
                AbTestManager.setAmazonAbTestEnabled(true, mApplicationContext, new AbTestManager.OnAmazonTestInitedListener() {
                    @Override
                    public void onABTestInited(Boolean success) {
                        Log.i(TAG,"onConfigLoaded:onABTestInited: got the response from amazon: AbTestManager.amazonAbTestUseDai:"+AbTestManager.amazonAbTestUseDai);
                        onReadyToInit();
                    }
                });
            } else{
                Log.i(TAG, "onConfigLoaded: isKindle device or AB test is not enabled");

                onReadyToInit();
            }

        } else {
            // Listeners still get an APP_INITED event, with result false, so they are not left
            // waiting.
            dispatchInitIntent(InitStatus.APP_INITED, false);
            mAppInited = false;
        }

    }

    /**
     * Runs after the config (and, if enabled, the AB test) is ready. initPulse is last because it
     * needs the config's pulse block.
     */
    public void onReadyToInit(){
        LoginManager.checkVideoFrequencyStatus(this);
        initCoreLibrary(getApplicationContext());
        initializeTealium ();
        loadAdManager();
        loadShowData(); //very last thing because it is mostly for SMS text sharing

        sendPushNotificationAnalyticsForAppStart();

        dispatchInitIntent(InitStatus.APP_INITED, true);
        mAppInited = true;
        initPulse();

    }
    private void initPulse() {
        pulseWrapper = new PulseWrapper.Builder()
                .setEnvironmentConfig(AEConfigManager.getConfigObject().pulse)
                .setBrand(getPulseBrand(this))
                .setLocalDataRepository(new MyPulseLocalDataRepository())
                .setNetworkDataRepository(new PulseNetworkDataRepositoryImpl(new PulseRestServiceImpl()))
                .build();

        // VideoProgressManager is a singleton, so it must get the wrapper before bookmarks are
        // fetched.
        VideoProgressManager.getInstance().setPulseWrapper(pulseWrapper);  //Bookmarks calls are a singleton
        pulseWrapper.fetchAllPulseProgress(); //in the background, get all bookmarks for user
    }

    public PulseWrapper getPulseWrapper() {
        return pulseWrapper;
    }

    /**
     * Called during the passed-thru callback from config manager
     */
    private void initCoreLibrary(Context context) {

        /** Analytics **/
        ArrayList<Object> ioArrayList = new ArrayList<>();
        ioArrayList.add(AEConfigManager.getAnalyticsInfoObject());

        /** Crash Logger **/
        ioArrayList.add(AEConfigManager.getCrashInfoObject());

        /** Freewheel  **/
        FreewheelInfoObject fwio;
        // The DAI player takes its Freewheel network ID and profile from the mDialog config block.
        // The other path uses the defaults.
        if (shouldUseDaiPlayer()){
            Log.i(TAG,"initCoreLibrary: use DAI PLAYER");
            fwio = AEConfigManager.getFreewheelInfoObject(true,context.getResources().getString(R.string.FREEWHEEL_ADMANAGER_URL),
                    AEConfigManager.getConfigObject().mDialog.fwAdProviderNetworkID,
                    AEConfigManager.getConfigObject().mDialog.fwAdProviderProfile);

        } else
        {
            Log.i(TAG,"initCoreLibrary: NOT use DAI PLAYER");

             fwio = AEConfigManager.getFreewheelInfoObject(true,context.getResources().getString(R.string.FREEWHEEL_ADMANAGER_URL));

        }
        // A null Freewheel object is left out, so the core library starts without it.
        if (fwio != null) {
            ioArrayList.add(fwio);
        }

        //core library
        Object[] ioArray = new Object[ioArrayList.size()];
        ioArrayList.toArray(ioArray);
        AECoreLib.initServices(context, ioArray);

        AEAnalyticsManager.setAnalyticsVariableMap(AnalyticsConstants.getAnalayticsMap());

        setCrashLogUser();

        // Together with a non-empty raw config, this flag is what isAppInited() checks.
        isCoreLibraryInited = true;


        dispatchInitIntent(InitStatus.CORE_LIB_INITED, true);

    }

    //Initializes the Tealium service from the config
    private void initializeTealium () {

        //Fetch the Tealium account/profile/target settings from the config object
        AEConfigObject.TealiumConfig t = AEConfigManager.getTealiumObject();

        // A missing Tealium config block surfaces as a NullPointerException. It is caught, so
        // Tealium stays uninitialized.
        try {
            if (Utils.isDebugBuild()) {
                //Initialize Tealium - settings depend on if it is a debug or prod environment
                Tealium.initialize(Tealium.Config.create(this, t.dev.account, t.dev.profile, t.dev.target)
                        .setLibraryLogLevel(Tealium.LogLevel.DEBUG));
            } else {
                Tealium.initialize(Tealium.Config.create(this, t.prod.account, t.prod.profile, t.prod.target)
                        .setLibraryLogLevel(Tealium.LogLevel.SILENT));
            }

            // Save sticky data to Tealium's global variables
            SharedPreferences.Editor editor = Tealium.getGlobalCustomData().edit();
            // Stored as the strings "true" and "false", not as a boolean.
            editor.putString("nielsen_opt_out", SharedPrefUtils.getNielsenOptOut() ? "true" : "false");
            editor.putString("watch_app_version", getTealiumWatchAppVersion());
            editor.commit();

            LogUtils.writeLog(TAG, "Tealium initialized");
        } catch (NullPointerException e) {
            LogUtils.writeLog(TAG, "Tealium not initialized");
        }
    }


    /**
     * Load AdManager
     */
    private void loadAdManager(){
        Log.i("INIT","6.BaseActivity.loadAdManager():");
        // smAdManager is static, so it is created once per process. A reuse still dispatches
        // AD_MANAGER_INITED so listeners see the event.
        if(smAdManager != null) {
            LogUtils.writeDebugLog(TAG, "BaseActivity.loadAdManager():Already Loaded!");
            //Already loaded so return
            dispatchInitIntent(InitStatus.AD_MANAGER_INITED, true);

        }else{
            smAdManager = AdManager.getInstance(getApplicationContext());
            smAdManager.setServer(AEConfigManager.getConfigObject().fwAdProviderServerURL);
            // parseInt throws NumberFormatException if the config's network ID is not numeric.
            // With the DAI player, the mDialog network ID replaces it.
            int netId = Integer.parseInt(AEConfigManager.getConfigObject().fwAdProviderNetworkID);

            if (shouldUseDaiPlayer()) {
                netId =  Integer.parseInt(AEConfigManager.getConfigObject().mDialog.fwAdProviderNetworkID);
            }
            smAdManager.setNetwork(netId);
            dispatchInitIntent(InitStatus.AD_MANAGER_INITED, true);
        }


    }



    /**
     * Loads the shows feed in the background and stores the parsed shows.
     */
    private void loadShowData() {


        // The feed is keyed by these device IDs: "ipad" for tablets, "iphone" for everything else.
        String device = UIUtils.isTablet(this) ? "ipad" : "iphone";


        String url = "";

        url = AEConfigManager.getConfigObject().showFeedURL + "?deviceId=" + device;

        Log.i("INIT","4. WatchApplication.loadShowData():"+url);

        //We got show data already and they are loaded, so dont call this again.
        if(!isLoadingShows&&!mAreShowsLoaded) {
            isLoadingShows = true; //bool to show that we are in the process now of loading
            //Load the shows in a background task
            class showDataTask extends AsyncTask<String, Void, Api.Result<Show[]>>{

                @Override
                protected Api.Result<Show[]> doInBackground(String... params) {
                    // Runs off the main thread; params[0] is the show feed URL built above.
                    return Api.getShows(getApplicationContext(), params[0]).loadInBackground();
                }

                @Override
                protected void onPostExecute(Api.Result<Show[]> result) {
                    super.onPostExecute(result);

                    // Cleared on success and on failure alike, so the guard above does not block a
                    // retry.
                    isLoadingShows = false;
                    LogUtils.writeDebugLog("WatchApplication","WatchApplication.Loaded shows() hasError?:"+result.hasError());
                    if(!result.hasError()){
                    setShows(result.data);
                        mAreShowsLoaded = true;


                    }
                    // SHOWS_LOADED is broadcast either way, with the result flag telling listeners
                    // whether shows are available.
                    dispatchInitIntent(WatchApplication.InitStatus.SHOWS_LOADED, !result.hasError());

                }
            }

            showDataTask showTask = new showDataTask();
            // AsyncTask.execute must run on the main thread, and the task is single-use, so each
            // load creates a new one.
            showTask.execute(url);  //only call exec from the UI thread.
        }
        }


    /**
     * This needs to be called after Core library is inited and before app is inited
     */
    private void sendPushNotificationAnalyticsForAppStart(){
        Map<String, String> params = Maps.newHashMap();

        // A push toggle of 1 maps to "1"; any other value maps to "0".
        params.put("push_notification", SharedPrefUtils.getPushToggle() == 1 ? "1" : "0");
        AEAnalyticsManager.trackOmnitureEvents(params,"app_start");


        // authManager is created in initAccessEnabler during onCreate, so it exists before config
        // loading calls this.
        authManager.sendAppStartMvpdAnalytics();

    }


    /**
     * Sends a local broadcast with "type" holding the InitStatus and "result" holding the success
     * flag.
     */
    private void dispatchInitIntent(InitStatus initStatus, boolean result) {
        LogUtils.writeDebugLog(TAG, "WatchApplication.dispatchInitIntent():" + initStatus);
        Intent i = new Intent(ACTION_INIT);
        i.putExtra("type", initStatus);
        i.putExtra("result", result);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);
    }

    private void setShows(Show[] shows) {
        // Concatenating the array logs its identity string, not its contents.
        LogUtils.writeDebugLog(TAG, "WatchApplication.setShows(): shows loaded!!" + shows);
        sShows = shows;
    }

    public void ping (Activity activity) {

    }




    /**
     * find show data by showId
     *
     * @param showTitle showID
     * @return Show data
     */
    public Show findShowByShowID(String showTitle){
        // Returns null until the shows have loaded or when no showID matches. The argument is
        // compared against show.showID.
        if(getShowData() != null) {
            for (Show show : getShowData()) {
                if (showTitle
                        .equals(show.showID)) {
                    return show;
                }
            }
        }
        return null;
    }

    /**
     *
     * @return a Show[] array of shows parsed from json feed.
     */
    public Show[] getShowData() {
        return this.sShows;
    }


    /**
     * Whether all singltons have been inited and there is a non-zero length response
     * for config data
     * @return isInited
     */
    public boolean isAppInited(){

        //config was loaded and parsed  AND analytics and crashlogger are set up.
        return !TextUtils.isEmpty(AEConfigManager.rawConfig)&&isCoreLibraryInited;
    }

    public AuthManager getAuthManager(){
        return(authManager);
    }


    /**
     * Public accessor for our castmanager, always call this first as most users
     * of Castmanager won't check for kindle first
     **/
    public AECastManager getAECastManager (){
        // Returns null on Kindle devices. Elsewhere the manager is created once and then reused.
        AECastManager manager = null;
        if (!Utils.isKindleDevice()) {
            if (mAECastManager == null) {
                mAECastManager = new AECastManager();
            }
            manager  = mAECastManager;
        }
        return manager;
    }

    /**
     * Wrapper method that kicks off a check of our current date-time , verses that of the server's
     */
    public void checkIfDeviceDateIsWrong (){
        // The feature feed is fetched only for its Date header.
        String showURL = AEConfigManager.getConfigObject().featureFeedURL; // just grab the very smallest json file
        CheckDeviceTimeTask deviceTimeTask = new CheckDeviceTimeTask();
        deviceTimeTask.execute(showURL);
    }

    private class CheckDeviceTimeTask extends AsyncTask<String,String, Boolean>{

        @Override protected Boolean doInBackground(String... uri) {

            // Starts as true, so a non-200 reply, a network error or an unreadable Date header all
            // end with no ACTION_TIME_DISPARITY broadcast.
            Boolean isSameTime = true;  //default to the device being the correct time

            HttpClient httpclient = new DefaultHttpClient();
            HttpResponse response;

            Log.d(TAG,"RequestTask: doInBackground");


            try {
                // Only the first URL is used.
                response = httpclient.execute(new HttpGet(uri[0]));
                StatusLine statusLine = response.getStatusLine();
                if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
                    //It was a 200 response, so we've got success
                } else{
                    //Closes the connection.
                    response.getEntity().getContent().close();
                    throw new IOException(statusLine.getReasonPhrase());
                }

                //Figure out if the dates match up: allowed range is one minute either side of now

                Calendar calStartRange = Calendar.getInstance();
                Calendar calEndRange = Calendar.getInstance();
                calStartRange.setTime(new Date());
                calEndRange.setTime(new Date());

                // Widens the window to one minute either side of the device time read just above.
                calStartRange.add(Calendar.MINUTE,-1);
                calEndRange.add(Calendar.MINUTE,1);

                //get the date header from the http response
                Header header = response.getFirstHeader("Date");
                // The pattern uses kk (hour 1-24) and the US locale. A
                // ParseException is only logged, and the calendar below stays at the device's
                // current time.
                String headerDateFormat = "E, dd MMM yyyy kk:mm:ss zzz";

                Calendar serverCalendar = Calendar.getInstance();

                //Parse String date into a date object
                if (header != null) {
                    try {
                        DateFormat df = new SimpleDateFormat(headerDateFormat, Locale.US);
                        Date parsed = df.parse(header.getValue());
                        serverCalendar.setTime(parsed);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // The device clock counts as correct only when the server time falls strictly
                // inside the two-minute window around now. For example, with the device at
                // 12:00:00, a server time of 12:00:45 passes, while 12:01:30 or exactly 12:01:00
                // fails. Without a usable Date header, serverCalendar keeps the device's own time,
                // so the check passes.
                if(serverCalendar.after(calStartRange)&&serverCalendar.before(calEndRange)) {

                    Log.d(TAG,"RequestTask: is in the timerange:");
                    isSameTime = true;
                } else{
                    Log.d(TAG,"RequestTask: is NOT in the timerange:");
                    isSameTime = false;
                }

            } catch (IOException e) {
                //socket exception happens for timeout or host not found
                //suppress->no action->return original isSameTime bool
            } finally {
                httpclient.getConnectionManager().shutdown();
            }

            return isSameTime;
        }

        /*
        Once the result is back, broadcast a time disparity action if the device time
        is outside the allowed range of the server's time.
         */
        @Override protected void onPostExecute(Boolean sameTime) {

            super.onPostExecute(sameTime);
            Log.d(TAG,"RequestTask: is same time: "+sameTime);

            if (!sameTime) {
                //dispatch

                LogUtils.writeDebugLog(TAG, "RequestTask: dispatch broadcast:" + sameTime);
                Intent i = new Intent(ACTION_TIME_DISPARITY);

                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);
            }

        }
    }

    /**
     * Show the splash activity until we're ready
     * @return tf  true=splash has been shown already once
     * false = still need to show splash.
     *
     */
    public boolean hasSplashCompleted() {

        // Kept in memory only, so it resets when the process restarts.
        return mSplashAnimationCompleted;
    }

    public void setSplashCompleted() {
        mSplashAnimationCompleted = true;
    }


    /**
     * Reads the mDialog block of the loaded config, then builds an ExoPlayer session from it.
     */
    public void initializeMDialogSession(){
        String subDomain = AEConfigManager.getConfigObject().mDialog.subdomain;
        String apiKey =AEConfigManager.getConfigObject().mDialog.apiKey;
        String applicationKey = AEConfigManager.getConfigObject().mDialog.appKey;


        mDialogSessionContext = new SessionContext(getApplicationContext());
        mDialogSessionContext.setSubDomain(subDomain);
        mDialogSessionContext.setApiKey(apiKey);
        mDialogSessionContext.setApplicationKey(applicationKey);
        mDialogSessionContext.setPlayerType(SessionContext.MDLGMediaPlayer.ExoPlayer);
        mDialogSession = Session.getSession(mDialogSessionContext);
        LogUtils.writeDebugLog(TAG,"initializeMDialogSession():mDialogSession:"+mDialogSession);

    }


}
