/*
 * Counts finished videos in a static counter and, when asked, shows a login prompt once the count
 * reaches the configured frequency while the user is logged out. Showing the prompt resets the
 * counter, so the next prompt needs another full run of videos.
 */
package com.prinoza.watch.app;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import android.view.View;

import com.prinoza.libs.core.AEConfigManager;
import com.prinoza.watch.core.AlertListener;
import com.prinoza.watch.core.AlertManager;
import com.prinoza.watch.utils.LogUtils;

public class LoginManager {

    private static final String TAG = "LoginManager";
    private static int videosWatchedCounter = 0;

    public static void onFinishedWatchingVideo() {
        videosWatchedCounter++;
    }

    public static void checkVideoFrequencyStatus(Context context) {
        if (getShouldShowLoginNotification(context)) {
            showLoginPrompt(context);
        }
    }

    /**
     * Example: with a configured frequency of "3", the third finished video brings the counter to
     * 3 and the check passes if logged out. A null or non-numeric setting makes parseInt throw,
     * which is caught, so no prompt appears.
     */
    private static boolean getShouldShowLoginNotification(Context context) {
        boolean shouldShow = false;
        String freq = AEConfigManager.getConfigObject().verifyVideoFrequency;
        try {
            int videoFrequency = Integer.parseInt(freq);
            if (videosWatchedCounter >= videoFrequency && !WatchApplication.getApplication(context).getAuthManager().isLoggedIn()) {
                shouldShow = true;
            }
        } catch (NumberFormatException ignored) {
        }
        return shouldShow;
    }

    private static void showLoginPrompt(Context context) {
        LogUtils.writeVerboseLog(TAG, "show login prompt");

        videosWatchedCounter = 0;

        // The context must be a FragmentActivity or this cast throws; the listener only logs the
        // positive click.
        AlertManager alert = new AlertManager((FragmentActivity) context, new AlertListener() {
            @Override
            public void onPositiveClick(int id, View v) {
                LogUtils.writeVerboseLog(TAG, "onPositiveclick of showloginprompt");
            }

            @Override
            public void onNegativeClick(int id) {

            }

            @Override
            public void onCancel(int id) {

            }

            @Override
            public void onNeutralClick(int id) {

            }
        });
        alert.showAlert(AlertManager.DIALOG_LOGIN_PROMPT);
    }
}
