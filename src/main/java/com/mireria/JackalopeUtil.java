/*
 * Static helpers for the player. One formats a playback position as clock text. Two check the
 * device: one looks for sensors and the OpenGL ES level, the other asks whether the H.264 decoder
 * can handle VR-sized frames. The methods share no state, and each can be called on its own.
 */
package com.mireria;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.google.android.exoplayer1.DecoderInfo;
import com.google.android.exoplayer1.MediaCodecUtil;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Additional Utils
 */
public class JackalopeUtil {

    /**
     * Helper function to convert Milliseconds into Hours, Minutes and Seconds
     *
     * @param millis time in milliseconds
     * @param showHours always include the hours part
     * @return HH:mm:ss or mm:ss if HH is 00 and showHours is false
     */
    public static String millisToHMS(long millis, boolean showHours) {
        // Minutes and seconds are reduced modulo 60, but hours are not wrapped. For example,
        // 3,725,000 ms gives h=1, m=62%60=2, s=3725%60=5, which prints "01:02:05". With showHours
        // false, 125,000 ms prints "02:05".
        long h = TimeUnit.MILLISECONDS.toHours(millis);
        long m = TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1);
        long s = TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1);
        String ret = String.format(Locale.getDefault(),"%02d:%02d", m, s);

        if (h > 0 || showHours) {
            ret = String.format(Locale.getDefault(),"%02d:", h) + ret;
        }
        return ret;
    }

    public static boolean isHardwareSupported(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);
        final ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
        // reqGlEsVersion packs the major version in the upper 16 bits, so 0x20000 means OpenGL ES
        // 2.0, and any later version also passes.
        final boolean isSupported = configurationInfo.reqGlEsVersion >= 0x20000;
        return packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER)
                && packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE)
                && isSupported;
    }
    private static final int MAX_VR_FRAME_WIDTH = 2400;
    private static final int MAX_VR_FRAME_HEIGHT = 1600;
    private static final double MAX_VR_FRAME_FPS = 60;
    /**
     * This equals width times height: 2400 × 1600 = 3,840,000 pixels.
     */
    private static final int MAX_VR_FRAME_SIZE = 3840000;

    public static boolean isVrStreamSupported() {
        boolean result = false;
        try {
            // On Lollipop and later, the decoder's reported capabilities are asked directly about
            // a 2400x1600 frame. A false answer, or an older OS, falls through to the size check
            // below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                DecoderInfo decoderInfo = MediaCodecUtil.getDecoderInfo("video/avc", true);
                result = decoderInfo.capabilities.getVideoCapabilities().isSizeSupported(MAX_VR_FRAME_WIDTH, MAX_VR_FRAME_HEIGHT);
                Log.d("JackalopeUtil", "isVrStreamSupported(): VR Stream Supported=" + result);
                if (result) {
                    return true;
                }
            }

            // The comparison is strict, so a decoder whose largest frame is exactly 3,840,000
            // pixels fails this check.
            if (MediaCodecUtil.maxH264DecodableFrameSize()>MAX_VR_FRAME_SIZE) {
                return true;
            }
        } catch (MediaCodecUtil.DecoderQueryException e) {

        }
        // This is reached when both checks fail or when the decoder query throws. The exception is
        // swallowed, so a failed query reads as unsupported.
        return false;
    }

}
