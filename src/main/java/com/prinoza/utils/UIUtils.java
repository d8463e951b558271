package com.prinoza.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.TypedValue;

/**
 * Device and screen checks shared by the old phone/tablet app: tablet or phone, orientation,
 * Kindle devices, API levels, and dp conversions.
 */
public class UIUtils {

    private static int screenSize(Resources resources) {
        return resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    }

    /** A tablet has a large or extra-large screen. */
    public static boolean isTablet(Context context) {
        return screenSize(context.getResources()) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isExtraLargeTablet(Context context) {
        return screenSize(context.getResources()) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    /** A tablet held in landscape. */
    public static boolean isWidescreenTablet(Activity activity) {
        return isTablet(activity) && isLandscape(activity);
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /** The device type sent with ad requests, from the system screen configuration. */
    public static String getDeviceType() {
        return screenSize(Resources.getSystem()) >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "tablet" : "phone";
    }

    public static boolean isKindleDevice() {
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean hasFroyo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    public static boolean hasGingerbread() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    public static boolean isICS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public static boolean hasJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean hasMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** Converts dp to whole pixels. */
    public static int getDeviceIndependentPixels(Context context, int dp) {
        return Math.round(getDeviceIndependentFloat(context, dp));
    }

    /** Converts dp to pixels. */
    public static float getDeviceIndependentFloat(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
