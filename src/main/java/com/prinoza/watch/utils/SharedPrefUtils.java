/*
 * Keeps the app's settings and small stored lists in one private SharedPreferences file, which
 * initializeSharedPrefs opens once and holds in static fields that every method shares. Most
 * getters return a fixed default and log a warning when the file has not been opened yet. Most
 * setters stage a value on the shared editor and commit it synchronously right away. The watch
 * list and the legacy progress items are stored as string sets, while newer progress items are
 * stored as one Gson JSON string and rebuilt into a list on read. initializeSharedPrefs must run
 * before anything else, because a few methods use the preferences without a null check.
 */
package com.prinoza.watch.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.prinoza.pulse.ENVIRONMENT;
import com.prinoza.pulse.entities.PulseProgressObject;
import com.prinoza.watch.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Class to handle shared preference read/write logic.
 */
public class SharedPrefUtils {
    /**
     * Null until initializeSharedPrefs runs; every getter's null check tests this field to decide
     * between the stored value and a default.
     */
    private static SharedPreferences mPref;
    /**
     * A single editor created at init and reused by nearly every write, so each setter stages one
     * key on it and then commits that change.
     */
    private static SharedPreferences.Editor mEditor;
    private static Context mContext;

    private static final String TAG = "SharedPrefsUtils";
    private static final String APP_VERSION = "appversion";
    private static final String VIDEO_COUNT = "video_count";
    /**
     * Key for the watch list, which is stored as a string set and always replaced whole.
     */
    private static final String WATCHLIST = "watchlist_v2";
    /**
     * Legacy progress key holding a string set; it is read and removed separately from the V2
     * entry.
     */
    private static final String VIDEOPROGRESS_ITEMS = "video_progress_items";
    /**
     * Newer progress key holding a JSON array written by Gson; change listeners can test for it
     * with isVideoProgressKey.
     */
    private static final String VIDEOPROGRESS_ITEMS_V2 = "video_progress_items_v2";
    private static final String PUSH_NOTIFICATIONS = "push_notifications";
    private static final String VIDEO_OVER_CELLULAR = "video_over_cellular";
    private static final String RATE_COUNT = "rate_count";
    private static final String CC_TEXT_SIZE_VALUE = "cc_text_size_value";
    private static final String CC_PLUGIN_VERSION = "cc_plugin_version";
    private static final String CC_BACKGROUND_OPACITY = "cc_background_opacity";
    private static final String CC_BACKGROUND_COLOR = "cc_background_color";
    private static final String CC_HIGHLIGHT_OPACITY = "cc_highlight_opacity";
    private static final String CC_HIGHLIGHT_COLOR = "cc_highlight_color";
    private static final String CC_EDGE_STYLE = "cc_edge_style";
    private static final String CC_TEXT_OPACITY = "cc_text_opacity";
    private static final String CC_FONT = "cc_font";
    private static final String CC_TEXT_COLOR_VALUE = "cc_text_color_value";
    private static final String CC_TEXT_COLOR_INDEX = "cc_text_color_index";
    private static final String CC_TEXT_SIZE_INDEX = "cc_text_size_index";
    private static final String MVPD = "mvpd";
    private static final String IS_USER_LOGGEDIN = "is_user_logged_in";
    private static final String IS_DEBUG_BUILD = "is_debug_build";
    private static final String CRASH_ID = "crash_id";
    private static final String FUTURE_DATE = "future_date";
    private static final String HASOFFERS_VIDEO_VIEWS = "hasoffers_video_views";
    private static final String EXPIRY = "login_expiry_time";
    private static final String USE_DAI_PLAYER = "use_dai_player";
    private static final String LIVE_SCHEDULE_REMINDER_LIST = "live_schedule_reminder_list";
    private static final String SAW_STORAGE_PERMISSION = "saw_storage_permission";
    private static final String NIELSEN_OPTOUT = "nielsen_optout";
    /**
     * Stores an ENVIRONMENT ordinal as an int, so its meaning depends on the declaration order of
     * that enum's constants.
     */
    private static final String PULSE_ENV_OVERRIDE = "pulseEnvOrdinal";
    private static final String CAST_ENABLED = "cast_enabled";
    private static final String CAST_APP_ID = "cast_appid";

    /**
     * Method to init the preferences file
     * @param context
     */
    public static void initializeSharedPrefs(Context context) {


        LogUtils.writeVerboseLog(TAG, "initializing shared preferences");

        // The file name comes from the app_name string resource plus "_prefs", so changing that
        // resource opens a different, empty file and earlier values are no longer found.
        mPref = context.getSharedPreferences(context.getString(R.string.app_name) + "_prefs", Context.MODE_PRIVATE);
        // The editor is created once here; the setters check it, not mPref, before writing.
        mEditor = mPref.edit();
        mContext = context;

        // Every initialization overwrites the rate count with 3, so a value stored by an earlier
        // run does not survive the next start.
        writeRateCount(3);
    }

    public static void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // If the file is not open yet, the listener is dropped without any log, and nothing
        // re-registers it after a later init.
        if (mPref != null) mPref.registerOnSharedPreferenceChangeListener(listener);
    }

    public static void writeRateCount(int rateCount) {
        if (mEditor != null) {
            // Writing here overwrites any existing value; commit blocks until the change is
            // written, and its boolean result is ignored.
            mEditor.putInt(RATE_COUNT, rateCount);
            mEditor.commit();
        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized");

        }
    }

    public static int getRateCount() {
        // After init this default is reached only if the key was removed, for example by
        // clearSharedPrefs, because init always stores 3; before init the method returns 5 and
        // logs a warning.
        int rateCount = 5;
        if (mPref != null) {
            rateCount = mPref.getInt(RATE_COUNT, 5);

        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, returning default");

        }
        return rateCount;
    }

    public static boolean videoCountInitialized() {
        // Unlike the guarded getters, this one reads mPref directly, so initializeSharedPrefs must
        // have run first or the call throws a NullPointerException.
        return mPref.contains(VIDEO_COUNT);
    }

    /**
     * Method to fetch the number of videos watched.
     * @return video count
     */
    public static int getVideoCount() {
        // Returns 0 both before init and when no count has been stored, so callers cannot tell
        // those cases apart; videoCountInitialized can check whether the key exists.
        int videoCount = 0;
        if (mPref != null) {
            videoCount = mPref.getInt(VIDEO_COUNT, 0);
        } else {
            LogUtils.writeWarningLog(TAG, "shrared prefs not initialized, returning default value");
        }

        return videoCount;
    }

    /**
     * Method to update the video count.
     * @param videoCount
     */
    public static void updateVideoCount(int videoCount) {
        if (mEditor != null) {
            // Stores the absolute count the caller passes in; this method neither increments it
            // nor checks its range.
            mEditor.putInt(VIDEO_COUNT, videoCount);
            mEditor.commit();

        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, value not written");
        }
    }

    /**
     * Method to clear preferences.
     */
    public static void clearSharedPrefs() {
        if (mEditor != null) {
            // Removes every key in this file, including login state, watch list, progress, caption
            // and debug settings. Afterwards getRateCount returns 5 until the next init writes 3
            // again.
            mEditor.clear();
            mEditor.commit();

        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, nothing to clear");
        }
    }

    /**
     * Method to retrieve push notification state
     * @return push notification state
     */
    public static int getPushToggle() {
        // The push setting is an int, not a boolean; 1 is returned both when it was never set and
        // when the file is not open.
        int pushState = 1;
        if (mPref != null) {
            pushState = mPref.getInt(PUSH_NOTIFICATIONS, 1);
        } else {
            LogUtils.writeWarningLog(TAG, "shrared prefs not initialized, returning default value");
        }

        return pushState;

    }

    /**
     * Method to set push notification toggle in prefs.
     * @param pushState
     */
    public static void setPushToggle(int pushState) {
        if (mEditor != null) {
            mEditor.putInt(PUSH_NOTIFICATIONS, pushState);
            mEditor.commit();

        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, value not written");
        }
    }

    /**
     * Method to retrieve video over cellular toggle state
     * @return video over cellular state
     */
    public static int getVideoOverCellularToggle() {
        // Like the push toggle, this is an int that defaults to 1 when unset or uninitialized.
        int cellularState = 1;
        if (mPref != null) {
            cellularState = mPref.getInt(VIDEO_OVER_CELLULAR, 1);
        } else {
            LogUtils.writeWarningLog(TAG, "shrared prefs not initialized, returning default value");

        }
        return cellularState;
    }

    /**
     * Method to set video over cellular toggle in prefs.
     * @param cellularState
     */
    public static void setVideoOverCellularToggle(int cellularState) {
        if (mEditor != null) {
            mEditor.putInt(VIDEO_OVER_CELLULAR, cellularState);
            mEditor.commit();

        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, value not written");
        }
    }


    /**
     * Method to write the watchlist to shared prefs
     * @param watchList
     */
    public static void writeWatchList(HashSet watchList) {
        if (mEditor != null) {
            // Replaces the stored set with the caller's whole set, so callers pass the complete
            // watch list rather than the items added or removed.
            mEditor.putStringSet(WATCHLIST, watchList);
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, value not written");
            mEditor.commit();

        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, value not written");
        }
    }

    /**
     * Method to write progress items to shared prefs
     * @param progressList
     */
    public static void writeVideoProgressItems(HashSet progressList) {
        if (mEditor != null) {
            // The whole legacy set is replaced; this key is separate from the V2 JSON entry.
            mEditor.putStringSet(VIDEOPROGRESS_ITEMS, progressList);
            LogUtils.writeWarningLog(TAG, "writeVideoProgress: write to prefs");
            mEditor.commit();

        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, value not written");
        }
    }

    public static void writeVideoProgressItemsV2(List<PulseProgressObject> progressObjectList) {
        // A null list is skipped without any log and leaves the stored JSON unchanged; an empty
        // list is written as "[]".
        if (mEditor != null && progressObjectList != null) {
            // Gson serializes the whole list into one string, so each call rewrites every progress
            // item rather than updating a single entry.
            mEditor.putString(VIDEOPROGRESS_ITEMS_V2, new Gson().toJson(progressObjectList));
            mEditor.commit();
        }
    }

    public static HashSet<String> getLegacyProgressItems() {
        if (mPref != null) {
            // Copies the stored set into a new HashSet, so callers can change the result without
            // touching the instance held by SharedPreferences; an absent key gives an empty set.
            return new HashSet<>(mPref.getStringSet(VIDEOPROGRESS_ITEMS, new HashSet<String>()));
        }
        // Returns null, not an empty set, when the file is not open, so callers must check for
        // null.
        return null;
    }

    public static void deleteLegacyProgressItems() {
        if (mPref != null) {
            // Uses a fresh editor from mPref instead of mEditor and removes only the legacy key;
            // the V2 JSON entry is left as it is.
            mPref.edit().remove(VIDEOPROGRESS_ITEMS).commit();
        }
    }

    public static ArrayList<PulseProgressObject> getVideoProgressItemsV2() {
        ArrayList<PulseProgressObject> progressObjects = null;
        if (mPref != null) {
            // A null default makes the absent case reach Gson as null.
            String storedProgress = mPref.getString(VIDEOPROGRESS_ITEMS_V2, null);
            // The anonymous TypeToken subclass keeps the generic element type at runtime; a plain
            // ArrayList.class would make Gson build map objects instead of PulseProgressObject
            // items.
            Type listType = new TypeToken<ArrayList<PulseProgressObject>>() {
            }.getType();
            // Gson returns null for null input, so the result is null when nothing was stored,
            // after clearing, or before init; stored "[]" gives an empty list.
            progressObjects = new Gson().fromJson(storedProgress, listType);
        }
        return progressObjects;
    }

    public static String getAppVerison() {
        // Two different fallbacks: a single space when the file is not open, and "1.0.6" when it
        // is open but no version has been stored.
        String appVersion = " ";
        if (mPref != null) {
            appVersion = mPref.getString(APP_VERSION, "1.0.6");
        } else {
            LogUtils.writeWarningLog(TAG, "shrared prefs not initialized, returning default value");
        }


        return appVersion;
    }


    public static HashSet<String> readWatchList() {
        HashSet<String> watchList = null;
        if (mPref != null) {
            // Copied into a new set for the same reason as in getLegacyProgressItems; an absent
            // key gives an empty set.
            watchList = new HashSet<>(mPref.getStringSet(WATCHLIST, new HashSet<String>()));

        } else {
            // In this branch watchList stays null, so the caller gets null rather than an empty
            // set.
            LogUtils.writeWarningLog(TAG, "shrared prefs not initialized, returning default value");
        }

        return watchList;
    }


    public static void setAppVersion(String appVersion) {
        if (mEditor != null) {
            // Stores whatever string it is given; nothing compares it with the running build here.
            mEditor.putString(APP_VERSION, appVersion);
            mEditor.commit();

        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, value not written");
        }
    }


    /**
     * The next few methods are for closed captioning settings
     **/
    public static int getCCTextSizeIndex() {
        // Text size index is the only caption setting that defaults to 1; every other caption
        // getter below defaults to 0.
        int value = 1;
        if (mPref != null) {
            value = mPref.getInt(CC_TEXT_SIZE_INDEX, 1);
        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, returning default value");
        }

        return value;
    }

    public static void setCCTextSizeIndex(int index) {
        if (mEditor != null) {
            // Index values are stored as given; their range is not checked here.
            mEditor.putInt(CC_TEXT_SIZE_INDEX, index);
            mEditor.commit();

        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, value not written");
        }
    }


    public static int getCCTextColorIndex() {
        // Both an unset key and an uninitialized file give 0.
        int value = 0;
        if (mPref != null) {
            value = mPref.getInt(CC_TEXT_COLOR_INDEX, 0);
        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, returning default value");
        }

        return value;
    }

    public static void setCCTextColorIndex(int index) {
        if (mEditor != null) {
            // Commits immediately, so each caption setting is written on its own.
            mEditor.putInt(CC_TEXT_COLOR_INDEX, index);
            mEditor.commit();

        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, value not written");
        }
    }


    public static int getCCFont() {
        int value = 0;
        if (mPref != null) {
            // The font is stored as an int code, not a name.
            value = mPref.getInt(CC_FONT, 0);
        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, returning default value");
        }

        return value;
    }

    public static void setCCFont(int font) {
        if (mEditor != null) {
            mEditor.putInt(CC_FONT, font);
            mEditor.commit();

        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, value not written");
        }
    }

    public static int getCCTextOpacity() {
        int value = 0;
        if (mPref != null) {
            // Opacity is stored as an int; this class sets no scale for it.
            value = mPref.getInt(CC_TEXT_OPACITY, 0);
        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, returning default value");
        }

        return value;
    }

    public static void setCCTextOpacity(int opacity) {
        if (mEditor != null) {
            mEditor.putInt(CC_TEXT_OPACITY, opacity);
            mEditor.commit();

        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, value not written");
        }
    }

    public static int getCCEdgeStyle() {
        int value = 0;
        if (mPref != null) {
            // Edge style falls back to 0 when unset.
            value = mPref.getInt(CC_EDGE_STYLE, 0);
        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, returning default value");
        }

        return value;
    }


    public static void setCCEdgeStyle(int style) {
        if (mEditor != null) {
            mEditor.putInt(CC_EDGE_STYLE, style);
            mEditor.commit();

        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, value not written");
        }
    }

    public static int getCCHighlightColor() {
        int value = 0;
        if (mPref != null) {
            // Highlight color is stored as an int and defaults to 0.
            value = mPref.getInt(CC_HIGHLIGHT_COLOR, 0);
        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, returning default value");
        }

        return value;
    }

    public static void setCCHighlightColor(int color) {
        if (mEditor != null) {
            mEditor.putInt(CC_HIGHLIGHT_COLOR, color);
            mEditor.commit();

        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, value not written");
        }
    }

    public static int getCCHighlightOpacity() {
        int value = 0;
        if (mPref != null) {
            // Highlight opacity defaults to 0 like the other caption values.
            value = mPref.getInt(CC_HIGHLIGHT_OPACITY, 0);
        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, returning default value");
        }

        return value;
    }

    public static void setCCHighlightOpacity(int opacity) {
        if (mEditor != null) {
            mEditor.putInt(CC_HIGHLIGHT_OPACITY, opacity);
            mEditor.commit();

        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, value not written");
        }
    }

    public static int getCCBackgroundColor() {
        int value = 0;
        if (mPref != null) {
            // Background color is stored as an int and defaults to 0.
            value = mPref.getInt(CC_BACKGROUND_COLOR, 0);
        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, returning default value");
        }

        return value;
    }

    public static void setCCBackgroundColor(int color) {
        if (mEditor != null) {
            mEditor.putInt(CC_BACKGROUND_COLOR, color);
            mEditor.commit();

        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, value not written");
        }
    }

    public static int getCCBackgroundOpacity() {
        int value = 0;
        if (mPref != null) {
            // Background opacity defaults to 0.
            value = mPref.getInt(CC_BACKGROUND_OPACITY, 0);
        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, returning default value");
        }

        return value;
    }

    public static void setCCBackgroundOpacity(int opacity) {
        if (mEditor != null) {
            mEditor.putInt(CC_BACKGROUND_OPACITY, opacity);
            mEditor.commit();

        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, value not written");
        }
    }

    public static int getCCPluginVersion() {
        int value = 0;
        if (mPref != null) {
            // The caption plugin version is an int and defaults to 0, which separates "never
            // stored" from any stored version only if stored versions are nonzero.
            value = mPref.getInt(CC_PLUGIN_VERSION, 0);
        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, returning default value");
        }

        return value;
    }

    public static void setCCPluginVersion(int version) {
        if (mEditor != null) {
            mEditor.putInt(CC_PLUGIN_VERSION, version);
            mEditor.commit();

        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, value not written");
        }
    }

    /**
     * For debug flag
     **/

    public static boolean getDebugFlag() {
        boolean isDebug = false;
        if (mPref != null) {
            // The build check from Utils is the default both when the key is absent and when the
            // file is not open, so the stored flag wins only after setDebugFlag has written it.
            isDebug = mPref.getBoolean(IS_DEBUG_BUILD, Utils.isDebugBuild());
        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, returning based on manifest");
            isDebug = Utils.isDebugBuild();
        }

        return isDebug;
    }

    public static void setDebugFlag(boolean isDebug) {
        if (mEditor != null) {
            // Once written, this value overrides the build check in getDebugFlag until it is
            // cleared or rewritten.
            mEditor.putBoolean(IS_DEBUG_BUILD, isDebug);
            mEditor.commit();

        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, value not written");
        }
    }

    public static String getFutureDate () {
        String date = "";
        if (mPref != null) {
            // The date is kept as an opaque string; an empty string means none has been stored.
            date = mPref.getString(FUTURE_DATE, "");
        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, default");
        }

        return date;
    }

    public static void setFutureDate(String date) {
        if (mEditor != null) {
            // The string is stored exactly as passed; no format is checked or parsed here.
            mEditor.putString(FUTURE_DATE, date);
            mEditor.commit();

        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, value not written");
        }
    }

    public static String getCrashId() {
        String id = "";
        if (mPref != null) {
            // An empty string is returned when no crash id is stored.
            id = mPref.getString(CRASH_ID, "");
        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, default");
        }

        return id;
    }

    public static void setCrashId(String id) {
        if (mEditor != null) {
            // Overwrites any earlier crash id.
            mEditor.putString(CRASH_ID, id);
            mEditor.commit();

        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, value not written");
        }
    }


    public static void incrementVideoViewsForHasOffers() {
        if (mEditor != null) {
            // The guard checks mEditor but the read uses mPref; both are assigned together in
            // initializeSharedPrefs, so the read is covered by the same check.
            int currentVideoViews = mPref.getInt(HASOFFERS_VIDEO_VIEWS, 0);
            LogUtils.writeVerboseLog(TAG, "incrementVideoViewsForHasOffers():currentVideoViews1:" + currentVideoViews);
            // Caps the counter at 4: for example, a stored 3 becomes 4 and is committed, while at
            // 4 the call only logs and writes nothing, so this method never pushes the value past
            // 4.
            if (currentVideoViews < 4) {
                currentVideoViews += 1;
                mEditor.putInt(HASOFFERS_VIDEO_VIEWS, currentVideoViews);
                LogUtils.writeVerboseLog(TAG, "incrementVideoViewsForHasOffers():currentVideoViews2:" + currentVideoViews);
                mEditor.commit();
            } else {
                LogUtils.writeVerboseLog(TAG, "incrementVideoViewsForHasOffers():dont increment any more");
            }

        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, value not written");
        }
    }

    public static int getVideoViewsForHasOffers() {
        int views = 0;
        if (mPref != null) {
            // Returns the capped counter, which ranges from 0 to 4 when only
            // incrementVideoViewsForHasOffers writes it.
            views = mPref.getInt(HASOFFERS_VIDEO_VIEWS, 0);
        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, default");
        }

        return views;
    }

    public static String getMVPD() {
        String provider = "";
        if (mPref != null) {
            // An empty string is returned when no provider has been stored.
            provider = mPref.getString(MVPD, "");
        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, returning default value");
        }

        return provider;
    }

    public static void setMVPD(String provider) {
        if (mEditor != null) {
            mEditor.putString(MVPD, provider);
            mEditor.commit();

        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, value not written");
        }
    }


    public static boolean getUserLogin() {
        boolean isLoggedIn = false;

        if (mPref != null) {
            // Defaults to logged out when the key is absent or the file is not open.
            isLoggedIn = mPref.getBoolean(IS_USER_LOGGEDIN, false);
        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, returning default value");
        }

        return isLoggedIn;
    }

    public static void setUserLogin(boolean isLoggedIn) {
        if (mEditor != null) {
            mEditor.putBoolean(IS_USER_LOGGEDIN, isLoggedIn);
            mEditor.commit();

        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, value not written");
        }
    }

    public static long getLoginExpiry() {
        long time = 0;
        if (mPref != null) {
            // 0 is returned when no expiry has been stored; this class does not compare it with
            // the current time.
            time = mPref.getLong(EXPIRY, 0);
        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, returning default value");
        }

        return time;
    }

    public static void setLoginExpiry(long time) {
        if (mEditor != null) {
            // Stored as a long exactly as given.
            mEditor.putLong(EXPIRY, time);
            mEditor.commit();

        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, value not written");
        }
    }

    /*
    * Returns false by default.
    * */
    public static boolean getUseDaiPlayer() {
        boolean value = false;

        if (mPref != null) {
            // Defaults to false in both the unset and the uninitialized case.
            value = mPref.getBoolean(USE_DAI_PLAYER, false);
        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, returning default value");
        }

        return value;
    }

    public static void setUseDaiPlayer(boolean value) {
        if (mEditor != null) {
            mEditor.putBoolean(USE_DAI_PLAYER, value);
            mEditor.commit();

        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, value not written");
        }
    }

    public static boolean getSawStoragePermission() {
        boolean sawStoragePermission = false;

        if (mPref != null) {
            // False until setSawStoragePermission stores true.
            sawStoragePermission = mPref.getBoolean(SAW_STORAGE_PERMISSION, false);
        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, returning default value");
        }

        return sawStoragePermission;
    }

    public static void setSawStoragePermission(boolean sawStoragePermission) {
        if (mEditor != null) {
            mEditor.putBoolean(SAW_STORAGE_PERMISSION, sawStoragePermission);
            mEditor.commit();

        } else {
            LogUtils.writeWarningLog(TAG, "shared prefs not initialized, value not written");
        }
    }

    public static boolean getNielsenOptOut() {
        // Reads mPref without a null check, so it requires initializeSharedPrefs to have run;
        // unset returns false.
        return mPref.getBoolean(NIELSEN_OPTOUT, false);
    }

    public static void setNielsenOptOut(boolean optOut) {
        // If the file is not open, the write is skipped without any log, unlike most setters here.
        if (mEditor != null) {
            mEditor.putBoolean(NIELSEN_OPTOUT, optOut);
            mEditor.commit();
        }
    }

    public static int getPulseOverrideOrdinal() {
        // The default is chosen from the build type, DEV for debug and PROD otherwise, and a
        // stored ordinal replaces it when the key exists.
        int envPreference = Utils.isDebugBuild() ? ENVIRONMENT.DEV.ordinal() : ENVIRONMENT.PROD.ordinal();
        if (mPref != null) {
            envPreference = mPref.getInt(PULSE_ENV_OVERRIDE, envPreference);
        }

        return envPreference;
    }

    public static boolean getIsCastEnabled() {
        // Needs init first, since mPref is used without a check; defaults to false.
        return mPref.getBoolean(CAST_ENABLED, false);
    }

    public static void setIsCastEnabled(boolean isCastEnabled) {
        // Like the other unlogged setters, this one does nothing when the file is not open.
        if (mEditor != null) {
            mEditor.putBoolean(CAST_ENABLED, isCastEnabled);
            mEditor.commit();
        }
    }

    public static void clearVideoProgressItemsV2() {
        if (mEditor != null) {
            // Removes only the V2 JSON key; a later getVideoProgressItemsV2 returns null until new
            // items are written.
            mEditor.remove(VIDEOPROGRESS_ITEMS_V2);
            mEditor.commit();
        }
    }

    public static boolean isVideoProgressKey(String key)
    {
        // The key must be non-null, because equals is called on it; only the V2 key matches, so
        // changes to the legacy progress key return false.
        return key.equals(VIDEOPROGRESS_ITEMS_V2);
    }

    public static String getCastAppId() {
        // Reads mPref directly and needs init first; an empty string is returned when no id is
        // stored.
        return mPref.getString(CAST_APP_ID, "");
    }

    public static void setCastAppId(String castAppId) {
        if (mEditor != null) {
            // Stores the id as given; if the file is not open, the write is skipped without any
            // log.
            mEditor.putString(CAST_APP_ID, castAppId);
            mEditor.commit();
        }
    }
}
