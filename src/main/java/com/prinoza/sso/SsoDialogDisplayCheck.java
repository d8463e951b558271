package com.prinoza.sso;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;

import com.prinoza.libs.core.AEConfigManager;
import com.prinoza.sso.utilities.LogUtils;

/**
 * Decides when the SSO prompt may appear, from saved preference flags and the device's API level.
 */
public class SsoDialogDisplayCheck {

    private static final String TAG = "SsoDialogDisplayCheck";

    /**
     * Should the SSO prompt dialog be shown at app start?
     *
     * @return true if the SSO prompt dialog should be shown, false otherwise.
     */
    public boolean showSsoDialogOnAppStart() {
        // The checks run in order and the first match decides. Because the upgrade check comes
        // first, it overrides every later check, including sign-in and API level.
        boolean shouldShowDialog = true;

        // Not a pure check: the first time it is true, it clears its own flag.
        if (showDialogForFirstTimeUpgradedUser()) {
            // Do always
        } else if (userHasPreviouslySignedIntoSso()) {

            shouldShowDialog = false;
        } else if (dialogHasBeenDismissedTheMaxNumberOfTimes()) {
            shouldShowDialog = false;
        } else if (dialogWasCancelledWhenLastShown()) {
            shouldShowDialog = false;
        } else if (!userHasCompletedAVideo()) {
            shouldShowDialog = false;
        } else if (!deviceIsKitKatOrHigher()) {
            shouldShowDialog = false;
        }

        return shouldShowDialog;
    }

    /**
     * Should the SSO prompt dialog be shown at app resume?
     *
     * @return true if the SSO prompt dialog should be shown, false otherwise.
     */
    public boolean showSsoDialogOnAppResume() {
        // Unlike the start check, resume ignores the cancelled flag, but it stays false once the
        // dialog has already been shown after a video close. Evaluation stops at the first true
        // term, so later checks do not log.
        return !(userHasPreviouslySignedIntoSso()
                || ssoDialogHasShownAfterVideoClose()
                || !userHasCompletedAVideo()
                || !deviceIsKitKatOrHigher()
                || dialogHasBeenDismissedTheMaxNumberOfTimes());
    }

    /**
     * Side effects: it clears the first-run flag and marks the after-video dialog as shown. It
     * returns true once per setting of the flag, and later resume checks then return false.
     */
    private boolean showDialogForFirstTimeUpgradedUser() {

        // Check if this is an existing user that has upgraded their copy of the app,
        // if so then we should display the dialog without regard to whether or not
        // they have seen the dialog before. This means we ignore what was the previous
        // value of ssoHasLoggedInSometime flag.
        if (SsoPrefUtils.getSsoShowDialogOnFirstRun()) {

            LogUtils.writeDebugLog(TAG, "This is an existing user who has upgraded their copy of the app");

            // Reset the flag.
            SsoPrefUtils.setSsoShowDialogOnFirstRun(false);

            // Set the flag to prevent the dialog from displaying again
            // after a video resume/close.
            SsoPrefUtils.setSsoHasShownDialogAfterVideoClose();

            return true;

        }
        return false;
    }

    //if this is the case they have done SSO
    private boolean userHasPreviouslySignedIntoSso() {

        if (SsoPrefUtils.getSsoHasLoggedInSometime()) {
            LogUtils.writeDebugLog(TAG, "The user has logged into SSO at some point.");
            return true;
        }

        return false;
    }

    private boolean dialogHasBeenDismissedTheMaxNumberOfTimes() {

        // With no single sign-on config there is no limit. The limit is reached when the stored
        // count is at least maxPromptCount; for example, with a max of 3, a count of 3 blocks the
        // dialog, and a max of 0 always blocks it.
        if (AEConfigManager.getSingleSignOnConfig() != null
                && SsoPrefUtils.getSsoPromptCount() >= AEConfigManager.getSingleSignOnConfig().maxPromptCount) {
            LogUtils.writeDebugLog(TAG, "The startup SSO dialog prompt has been dismissed " +
                                            AEConfigManager.getSingleSignOnConfig().maxPromptCount + " times.");
            return true;
        }

        return false;
    }

    private boolean dialogWasCancelledWhenLastShown() {

        if (SsoPrefUtils.getSsoDialogCancelled()) {
            LogUtils.writeDebugLog(TAG, "The SSO dialog was cancelled the last time it was shown");
            return true;
        }

        return false;
    }

    private boolean userHasCompletedAVideo() {

        if (SsoPrefUtils.getSsoAtLeastOneVideoCompleted()) {
            LogUtils.writeDebugLog(TAG, "The user has finished watching at lease one video.");
            return true;
        }

        return false;
    }

    /**
     * KitKat is API 19. Below it, resume prompts and the settings option are always off; at start,
     * only the upgrade case gets past this check.
     */
    private boolean deviceIsKitKatOrHigher() {
        int sdkVersion = this.getSdkVersion();
        int kitKatVersion = this.getKitKatVersion();

        return sdkVersion >= kitKatVersion;
    }

    private boolean ssoDialogHasShownAfterVideoClose() {

        if (SsoPrefUtils.getSsoHasShownDialogAfterVideoClose()) {
            LogUtils.writeDebugLog(TAG, "The SSO dialog prompt has already been shown after a video close");
            return true;
        }

        return false;
    }

    private int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    private int getKitKatVersion() {
        return Build.VERSION_CODES.KITKAT;
    }

    /**
     * Should SSO settings option be part of the settings screen?
     *
     * @return true if the SSO settings option should be enabled, false otherwise.
     */
    public boolean showSsoSettingsOption() {
        return deviceIsKitKatOrHigher();
    }

    /**
     * Checks device density for HDPI or above
     *
     * @param activity the context from the calling activity
     * @return true if density >= HDPI, false otherwise
     */
    public static boolean isDeviceDensityGreaterThanMdpi(Activity activity) {

        Boolean deviceDensityIsMdpiOrHigher = true;
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Returns true only at DENSITY_HIGH (240 dpi) or above, so a 160 dpi screen gives false.
        if (metrics.densityDpi < DisplayMetrics.DENSITY_HIGH) {
            // Densities below high are treated as unsupported.
            deviceDensityIsMdpiOrHigher = false;
        }

        return deviceDensityIsMdpiOrHigher;
    }
}
