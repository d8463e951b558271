package com.prinoza.sso;

import android.content.Context;
import android.content.SharedPreferences;

import com.prinoza.sso.utilities.LogUtils;
import com.google.gson.Gson;

/**
 * Static wrapper over one private preferences file. initializeSharedPrefs must run first: before
 * that, setters do nothing, while getters dereference a null mPref and throw.
 */
public class SsoPrefUtils {

	private static final String TAG = "SharedPrefsUtils";

	public static final String SSO_STATUS = "sso_status";

	// Used to determine if the user has logged in previously.
	private static final String SSO_HAS_LOGGED_IN = "sso_has_logged_out";

    // Used to determine if the register dialog was cancelled.
    private static final String SSO_DIALOG_CANCELLED = "sso_dialog_cancelled";

	// Used to determine if the init prompt dialog has been shown.
	private static final String SSO_HAS_SHOWN_DIALOG = "sso_has_shown_dialog";

	// Used to determine if the register prompt dialog should be shown on first app run.
	private static final String SSO_SHOW_DIALOG_ON_FIRST_RUN = "sso_show_dialog_on_first_run";

	// Used to determine if at least one video has been watched.
	private static final String SSO_AT_LEAST_ONE_VIDEO_COMPLETED = "sso_at_least_one_video_completed";

	// Keeps track of the number of times the sso dialog has been displayed.
	private static final String SSO_PROMPT_COUNT = "sso_prompt_count";

	private static SharedPreferences mPref;
	private static SharedPreferences.Editor mEditor;
	private static Context mContext;

	public SsoPrefUtils() {

	}

	/**
	 * Initialize shared preferences for use in the mechanism.
	 * @param context context used to initialize the shared preferences.
	 */
	public static void initializeSharedPrefs(Context context) {

		LogUtils.writeVerboseLog(TAG, "initializing shared preferences");

		// The file name follows the app_name string, so changing that string starts from an empty
		// file.
		mPref = context.getSharedPreferences(context.getString(R.string.app_name) + "_prefs", Context.MODE_PRIVATE);
		mEditor = mPref.edit();

		mContext = context;
	}

	public static boolean ssoShowDialogOnFirstRunInitialized() {
		return mPref.contains(SSO_SHOW_DIALOG_ON_FIRST_RUN);
	}

	public static void setSsoShowDialogOnFirstRun(boolean shouldShow) {
		if (mEditor != null) {
			mEditor.putBoolean(SSO_SHOW_DIALOG_ON_FIRST_RUN, shouldShow).commit();
		}
	}

	/**
	 * contains() keeps this false when the key was never written.
	 */
	public static boolean getSsoShowDialogOnFirstRun() { return mPref.contains(SSO_SHOW_DIALOG_ON_FIRST_RUN) && mPref.getBoolean(SSO_SHOW_DIALOG_ON_FIRST_RUN, false); }

	public static void incrementSsoPromptCount() {
		int promptCount = getSsoPromptCount();

		if (mEditor != null) {
			// An unset count reads as 0, so the first increment stores 1. commit() writes
			// synchronously on the calling thread.
			mEditor.putInt(SSO_PROMPT_COUNT, ++promptCount).commit();
		}
	}

	public static int getSsoPromptCount() {
		return mPref.getInt(SSO_PROMPT_COUNT, 0);
	}

	public static void resetSsoPromptCount() {
		if (mEditor != null) {
			mEditor.putInt(SSO_PROMPT_COUNT, 0).commit();
		}
	}

	public static void setSsoStatus(SsoJavascriptResponse ssoStatus) {

		if(mEditor != null) {

			if (ssoStatus == null) {

				// Clearing the status also zeroes the prompt count.
				resetSsoPromptCount();
				mEditor.remove(SSO_STATUS).commit();

			} else {
				String json = new Gson().toJson(ssoStatus);
				mEditor.putString(SSO_STATUS, json).commit();
			}
		}
	}

	public static SsoJavascriptResponse getSsoStatus() {

		SsoJavascriptResponse ssoJavascriptResponse = null;

		String json = mPref.getString(SSO_STATUS, null);

		if (json != null) {
			// Fields absent from the stored JSON come back as Java defaults.
			ssoJavascriptResponse = new Gson().fromJson(json, SsoJavascriptResponse.class);
		}

		return ssoJavascriptResponse;
	}

	public static void setSsoStatusLoggedOut() {
		SsoJavascriptResponse ssoStatus = getSsoStatus();

		// Should never be null, but may could be.
		if (ssoStatus != null) {
			ssoStatus.mode = "logout";
			ssoStatus.loggedIn = false;
			ssoStatus.provider = "None";
			ssoStatus.uid = "None";
		}

		// With no stored status this passes null, which zeroes the prompt count.
		setSsoStatus(ssoStatus);
	}

	public static boolean hasSsoStatus() { return getSsoStatus() != null; }

	public static boolean isSsoLoggedIn() {
		return getSsoStatus() != null && getSsoStatus().loggedIn;
	}

	/**
	 * Register that the user has logged in previously.
	 */
	public static void setSsoHasLoggedIn() {

		if(mEditor != null) {
			mEditor.putBoolean(SSO_HAS_LOGGED_IN, true).commit();
		}
	}

	/**
	 * Returns the state of the "has previously logged in" sso status.
	 * @return true if the user has logged in previously, false otherwise.
	 */
    public static boolean getSsoHasLoggedInSometime()
    {
        // Becomes true once the flag has been written. Only key presence is checked, never the
        // stored value.
        return mPref.contains(SSO_HAS_LOGGED_IN);
    }

    /**
     * Sets the register dialog cancelled state.
     */
    public static void setSsoDialogCancelled() {
        if (mEditor != null) {
            mEditor.putBoolean(SSO_DIALOG_CANCELLED, true).commit();
        }
    }

    /**
     * Returns the state of the "register dialog cancelled" sso status.
     * @return true if the dialog has been dismissed.
     */
    public static boolean getSsoDialogCancelled()
    {
        // Reading consumes the flag: a second call returns false until setSsoDialogCancelled runs
        // again.
        boolean hasCancelled = false;

        // Resets the dialog cancelled state if true and returns true.
        if (mPref.contains(SSO_DIALOG_CANCELLED))
        {
            hasCancelled = true;

            resetSsoDialogCancelled();
        }

        return hasCancelled;
    }

    /**
     * Resets the state of the "register dialog cancelled" sso status.
     */
    public static void resetSsoDialogCancelled()
    {
        if (mEditor != null) {

            mEditor.remove(SSO_DIALOG_CANCELLED).commit();
        }
    }

	/**
	 * Set the state of at least one video watched.
	 */
	public static void setSsoAtLeastOneVideoCompleted() {
        if (mEditor != null) {
            mEditor.putBoolean(SSO_AT_LEAST_ONE_VIDEO_COMPLETED, true).commit();
        }
	}

	/**
	 * Returns the state of at least one video watched.
	 * @return true if at least one video has been watched.
	 */
	public static boolean getSsoAtLeastOneVideoCompleted() {
		// Presence only; the stored value is never read.
		return mPref.contains(SSO_AT_LEAST_ONE_VIDEO_COMPLETED);
	}

	/**
	 * Resets the state of at least one video watched.
	 */
	public static void resetSsoAtLeastOneVideoCompleted() {
        if (mEditor != null) {
			if(getSsoAtLeastOneVideoCompleted()) {
				mEditor.remove(SSO_AT_LEAST_ONE_VIDEO_COMPLETED).commit();
			}
        }
	}

	public static void setSsoHasShownDialogAfterVideoClose() {
		if (mEditor != null) {
			mEditor.putBoolean(SSO_HAS_SHOWN_DIALOG, true).commit();
		}
	}

	public static boolean getSsoHasShownDialogAfterVideoClose() { return mPref.contains(SSO_HAS_SHOWN_DIALOG); }

	public static void resetSsoHasShownDialog() {
		if (mEditor != null) {
			mEditor.remove(SSO_HAS_SHOWN_DIALOG).commit();
		}
	}

	/**
	 * Has no effect if called before initializeSharedPrefs.
	 */
	public static void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener sharedPreferenceChangeListener) {
		if (mPref != null) {
			mPref.registerOnSharedPreferenceChangeListener(sharedPreferenceChangeListener);
		}
	}
}
