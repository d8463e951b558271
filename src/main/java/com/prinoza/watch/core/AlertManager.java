/*
 * Builds and shows app alert dialogs identified by integer ids. A caller creates the manager from
 * a FragmentActivity, optionally with an AlertListener, then calls showAlert with one of the
 * DIALOG_ constants. showAlert resolves the title, message, button labels and icon from string and
 * drawable resources, then hands them to an AlertDialogFragment whose button and cancel events go
 * to the listener.
 */
package com.prinoza.watch.core;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import android.view.View;

import com.prinoza.watch.R;
import com.prinoza.watch.ui.AlertDialogFragment;
import com.prinoza.watch.utils.LogUtils;

public class AlertManager {

    private static final String TAG = "AlertManager";

    // Dialogs
    public static final int DIALOG_RATE_PROMPT     = 1;
    /**
     * The id given to showAlert is passed to AlertDialogFragment.newInstance and comes back in
     * every AlertListener callback, so these values are what tell the callbacks apart.
     */
    public static final int DIALOG_LOGIN_PROMPT    = 2;
    public static final int DIALOG_VIDEO_OVER_CELLULAR = 3;
    public static final int DIALOG_TIME_DISPARITY = 4;

    /**
     * Used only to look up resources for dialog text and is taken from the activity's base
     * context.
     */
    private final Context   mContext;

    private final FragmentActivity mFragmentActivity;
    /**
     * Stays null when the one-argument constructor is used, and the dialog then receives a null
     * listener.
     */
    private AlertListener mAlertListener;

	/*
     *	Constructor 1
	 */
    public AlertManager(FragmentActivity fragmentActivity) {

        mFragmentActivity = fragmentActivity;
        mContext   	  = fragmentActivity.getBaseContext();
    }

    /*
     *	Constructor 2
     */
    public AlertManager(FragmentActivity fragmentActivity, AlertListener receiver) {

        mFragmentActivity	 = fragmentActivity;
        mAlertListener		 = receiver;
        mContext 			 = fragmentActivity.getBaseContext();
    }

    public void setTitle(String title) {

    }

    public void setMessage(String message) {

    }

    /**
     * Each text field stays null unless the chosen dialog sets it, so only the rate prompt gets a
     * neutral label and the cellular prompt gets only a positive one.
     */
    public void showAlert(int dialogId) {

        String  title         = null;
        String  message       = null;
        String  positiveTitle = null;
        String  negativeTitle = null;
        String  neutralTitle  = null;
        View    alertView     = null;
        int     iconResId     = 0;

        LogUtils.writeVerboseLog(TAG, "show alert :- dialog id " + dialogId);

        switch (dialogId) {
            case DIALOG_RATE_PROMPT:
                title = "Rate " + mContext.getResources().getString(R.string.app_name);
                positiveTitle = mContext.getResources().getString(R.string.dialog_rate_prompt_positive);
                negativeTitle = mContext.getResources().getString(R.string.dialog_rate_prompt_negative);
                neutralTitle = mContext.getResources().getString(R.string.dialog_rate_prompt_neutral);
                // Inserts the app name into the message resource, so that string must carry a
                // matching format placeholder.
                message = String.format(mContext.getResources().getString(R.string.dialog_rate_prompt_message),
                        mContext.getResources().getString(R.string.app_name));
                iconResId = R.drawable.ic_launcher;
                break;

            case DIALOG_LOGIN_PROMPT:

                title         =  mContext.getResources().getString(R.string.dialog_login_prompt_title);

                message       = mContext.getResources().getString(R.string.dialog_login_prompt_message);

                positiveTitle = mContext.getResources().getString(R.string.dialog_login_prompt_btn_ok);

                negativeTitle = mContext.getResources().getString(R.string.dialog_login_prompt_btn_cancel);

                iconResId = R.drawable.ic_launcher;

                break;

            case DIALOG_VIDEO_OVER_CELLULAR:
                title = mContext.getResources().getString(R.string.dialog_video_over_cellular_prompt_title);
                message = mContext.getResources().getString(R.string.dialog_video_over_cellular_prompt_message);
                // Reuses the login prompt's OK label as this dialog's only button.
                positiveTitle = mContext.getResources().getString(R.string.dialog_login_prompt_btn_ok);
                iconResId = R.drawable.ic_launcher;
                break;

            // No icon is chosen for this dialog, so iconResId stays 0.
            case DIALOG_TIME_DISPARITY:
                LogUtils.writeVerboseLog(TAG, "set up showAlert: DIALOG_TIME_DISPARITY");
                title = mContext.getResources().getString(R.string.error_time_disparity_title);
                message =  mContext.getResources().getString(R.string.error_time_disparity);
                positiveTitle = mContext.getResources().getString(R.string.error_time_disparity_ok);
                negativeTitle =  mContext.getResources().getString(R.string.error_time_disparity_cancel);
                break;
            // An unknown id still reaches the show step below, with every text value null and no
            // icon.
            default:
                LogUtils.writeVerboseLog(TAG, "default reached in showAlert");
                break;
        }

        // Skips showing while the activity is finishing, since it is about to leave the screen and
        // could not host the dialog.
        if (!mFragmentActivity.isFinishing()) {

            AlertDialogFragment alert = AlertDialogFragment.newInstance(dialogId);

            alert.setListener(mAlertListener);

            // Title
            alert.setTitle(title);

            //Message
            alert.setMessage(message);

            // Positive button title
            alert.setPositiveTitle(positiveTitle);
            // Negative button title
            alert.setNegativeTitle(negativeTitle);
            //Neutral button title
            alert.setNeutralTitle(neutralTitle);
            alert.setCancelable(true);

            // Custom view and icon
            alert.setAlertView(alertView);
            alert.setIconResId(iconResId);
            // Every alert uses the same fragment tag, so only the dialog id distinguishes them.
            alert.show(mFragmentActivity.getSupportFragmentManager(), "dialog");
        }
    }
}
