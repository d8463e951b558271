/*
 * Returns true when cellular is available and the user's cellular toggle is 0. Wi-Fi availability
 * is read and logged but takes no part in the result, so a device reporting both Wi-Fi and
 * cellular with the toggle off still gets true. The dialog method shows the app's
 * video-over-cellular alert.
 */
package com.prinoza.watch.app;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;

import com.prinoza.libs.core.AENetworkStatus;
import com.prinoza.watch.core.AlertManager;
import com.prinoza.watch.utils.LogUtils;
import com.prinoza.watch.utils.SharedPrefUtils;

public class VideoOverCellularManager {

    private static final String TAG = "com.prinoza.watch.app.VideoOverCellularManager";

    public static boolean videoNotAllowedOverCellular(Context context) {

        boolean isWifiAvailable = AENetworkStatus.isWifiAvailable(context);
        boolean isCellularAvailable = AENetworkStatus.isCellularAvailable(context);
        boolean isCellularAllowed = false;
        // Any non-zero stored toggle value counts as permission.
        if (SharedPrefUtils.getVideoOverCellularToggle() != 0) {
            isCellularAllowed = true;
        }

        LogUtils.writeDebugLog(TAG, "isWifiAvailable:"+isWifiAvailable);
        LogUtils.writeDebugLog(TAG, "isCellularAvailable:"+isCellularAvailable);
        LogUtils.writeDebugLog(TAG, "isCellularAllowed:"+isCellularAllowed);
        if (isCellularAvailable && !isCellularAllowed) {
            return true;
        }
        return false;
    }

    public static void displayVideoOverCellularDialog(FragmentActivity act) {
        AlertManager alert = new AlertManager(act);
        alert.showAlert(AlertManager.DIALOG_VIDEO_OVER_CELLULAR);
    }
}
