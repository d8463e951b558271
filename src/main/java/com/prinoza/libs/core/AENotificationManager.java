/*
 * Posts local notifications and decides whether to show a forced or an optional app-update dialog.
 * checkForAppUpdateNotifications compares the current version against a minimum version and a
 * notification version through compareVersion. compareVersion pads each dot-separated segment to a
 * fixed width, so plain string comparison orders versions. The listener passed in must also be an
 * Activity, since the dialogs cast it to host themselves. Each dialog button reports the user's
 * choice back through the listener.
 */
package com.prinoza.libs.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import androidx.core.app.NotificationCompat;
import android.util.Log;

import java.util.regex.Pattern;

public class AENotificationManager 
{
	private static final String TAG = "com.prinoza.libs.core.AENotificationsManager";
	/**
	 * Channel ID shared by every notification from showLocalNotification; on Android 8 and later
	 * the channel is created under it before posting.
	 */
	private static final String CHANNEL_ID = "local_notifications";
	
	private static boolean initedUrbanAirship = false;
	private static Application app = null;
	
	/**
	 * Stores the application used for notifications
	 * @param app
	 */
	public static boolean initNotificationManager(Application app){
		
		// Keeps the application in a static field and always returns true.
		AENotificationManager.app = app;
		
		return true;
	}
	
	/**
	 * Logs the tag to be removed from the push notification service
	 * @param tag
	 */
	public static void removeTag(String tag)
	{
		Log.d(TAG, "removeTag: " + tag);
		
        if(initedUrbanAirship){
    	  }
	}
	
	/**
	 * Create a local notification on the device
	 * @param context
	 * @param iconResID
	 * @param ticker
	 * @param when
	 * @param number
	 * @param iNotificationID
	 * @param title
	 * @param message
	 * @param pendingIntent
	 */
	public static void showLocalNotification(Context context, int iconResID, String ticker, long when, int number, int iNotificationID, String title, String message, PendingIntent pendingIntent)
	{
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(ns);
		
		// Android 8 and later show a notification only on a channel.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
			mNotificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					context.getString(R.string.local_notifications_channel), NotificationManager.IMPORTANCE_DEFAULT));
		
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
		
		mBuilder.setSmallIcon(iconResID)
				.setTicker(ticker)
				.setContentTitle(title)
				.setContentText(message)
				.setContentIntent(pendingIntent)
				.setAutoCancel(true);		
		
		// A number of zero or less leaves the badge count unset.
		if (number > 0)
			mBuilder.setNumber(number);
		
		
		// A non-positive when counts as not given and is replaced with the current time, so 0
		// shows as posted now.
		if (when > 0)
			mBuilder.setWhen(when);
		else
			mBuilder.setWhen(System.currentTimeMillis());
			
		// Posting again with the same iNotificationID replaces the earlier notification instead of
		// adding another.
		mNotificationManager.notify(iNotificationID, mBuilder.build());
	}
	
	/**
	 * Shows a forced or optional update dialog depending on the current version
	 */
	public static void checkForAppUpdateNotifications(AppUpdateListener listener, 
			String strCurrentVersion, String strMinimumVersion, 
			String strNotificationVersion, String strPlaystoreURL){
		
	    // Checks run in order: below the minimum forces an update, otherwise below the
	    // notification version offers an optional one, otherwise the listener hears that no update
	    // is needed. Example: current "2.0", minimum "1.5", notification "2.1" passes the first
	    // check and shows the optional dialog.
	    if (!AENotificationManager.isThisLatestVersion(strCurrentVersion, strMinimumVersion))
	    	{
	    	AENotificationManager.showForcedUpdateDialog(listener, strPlaystoreURL);
	    	}
	    else if (!AENotificationManager.isThisLatestVersion(strCurrentVersion, strNotificationVersion))
	    	{
	        AENotificationManager.showUpdateDialog(listener, strPlaystoreURL);
	    	}
	    else
	    	{
	    	listener.onUpdateNotRequired();
	    	}
	}
	
	/**
	 * Callbacks reporting the outcome of checkForAppUpdateNotifications; the implementing object
	 * must also be an Activity because both dialogs cast it.
	 */
	public static interface AppUpdateListener{
		public void onForcedUpdateInited();
		public void onForcedUpdateRefused();
		public void onUpdateNotRequired();
		public void onUpdateInited();
		public void onUpdateCanceled();
	}
	
	/**
	 * 
	 * @param currentVersion
	 * @param compareToVersionNumber
	 * @return true if currentVersion is at least compareToVersionNumber
	 */
	public static boolean isThisLatestVersion(String currentVersion, String compareToVersionNumber)
	{
		Log.d(TAG, "currentVersion: " + currentVersion);
		Log.d(TAG, "compareToVersion: " + compareToVersionNumber);
		
		// Returns true when currentVersion is equal to or newer than the other version, judged on
		// the padded strings built by compareVersion.
		return AENotificationManager.compareVersion(currentVersion, compareToVersionNumber);
	}

	@SuppressLint("NewApi")
	private static void showForcedUpdateDialog(final AppUpdateListener listener, final String playstoreURL){
		
		// This cast throws ClassCastException if the listener is not an Activity.
		final Activity activity = (Activity) listener;

		AlertDialog.Builder builder = new AlertDialog.Builder(activity,
					R.style.UpdateDialog);

		builder.setTitle(activity.getString(R.string.dialog_forced_update_title));
		builder.setMessage(activity.getString(R.string.dialog_forced_update_message));

		builder.setPositiveButton(
				activity.getString(R.string.dialog_forced_update_btn_ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int whichButton) {
						
						// Opens playstoreURL through an ACTION_VIEW intent, then reports
						// onForcedUpdateInited.
						Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(playstoreURL));	
						activity.startActivity(browserIntent);
						listener.onForcedUpdateInited();
					}
				});

		builder.setNegativeButton(
				activity.getString(R.string.dialog_forced_update_btn_cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int whichButton) {

						listener.onForcedUpdateRefused();
					}
				});

		// The dialog is not cancelable, so Back cannot dismiss it without calling a listener
		// method.
		final AlertDialog dialog = builder.create();
		dialog.setCancelable(false);

		dialog.show();
	}

	@SuppressLint("NewApi")
	private static void showUpdateDialog(final AppUpdateListener listener, final String playstoreURL){

		final Activity activity = (Activity) listener;

		AlertDialog.Builder builder = new AlertDialog.Builder(activity,
					R.style.UpdateDialog);

		builder.setTitle(activity.getString(R.string.dialog_update_title));
		builder.setMessage(activity.getString(R.string.dialog_update_message));

		builder.setPositiveButton(
				activity.getString(R.string.dialog_update_btn_ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int whichButton) {

						Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(playstoreURL));	
						activity.startActivity(browserIntent);
						listener.onUpdateInited();
					}
				});

		builder.setNegativeButton(
				activity.getString(R.string.dialog_update_btn_cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int whichButton) {

						listener.onUpdateCanceled();
					}
				});

		// Back dismisses the optional dialog as a cancel.
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				listener.onUpdateCanceled();
			}
		});

		final AlertDialog dialog = builder.create();

		dialog.show();

	}
	
	/**
	 * Both versions are padded, then stripped of trailing zero segments, and compared with
	 * lexicographic compareTo. Right-aligning short segments in four-character fields lines digits
	 * up by place value. Example: "2.10" becomes "   2  10" and "2.9" becomes "   2   9". At the
	 * third character of the second field a space sorts below '1', so "2.10" compares as newer and
	 * the result is true.
	 */
	private static boolean compareVersion(String strCurrentVersion, String StrUrbanAirshipVersion)
	   {
		    boolean bIsLatest = true;
		    
		    String s1 = normalisedVersion(strCurrentVersion);
		    String s2 = normalisedVersion(StrUrbanAirshipVersion);
		    
		    // Trailing zero segments do not change a version: "2.1" equals "2.1.0".
		    while (s1.endsWith("   0"))
		    	s1 = s1.substring(0, s1.length() - 4);
		    while (s2.endsWith("   0"))
		    	s2 = s2.substring(0, s2.length() - 4);
		    
		    int cmp = s1.compareTo(s2);
		    
		   // When one version has fewer segments and matches as a prefix, it compares lower: "2.1"
		   // is older than "2.1.2".
		   if (cmp >= 0) {
		       bIsLatest = true;
		   } else {
		       bIsLatest = false;
		   }
		   
		    return bIsLatest;
	   }
	
	public static String normalisedVersion(String version) 
	   {
		    return normalisedVersion(version, ".", 4);
		}

		private static String normalisedVersion(String version, String sep, int maxWidth) 
		{
		    // Pattern.LITERAL makes "." match only a dot, not any character; an empty input yields
		    // one empty segment, padded to four spaces.
		    String[] split = Pattern.compile(sep, Pattern.LITERAL).split(version);
		    StringBuilder sb = new StringBuilder();
		    
		    for (String s : split) {
		        // "%4s" right-aligns each segment with leading spaces, so ordering by place value
		        // holds only while every segment has at most four characters.
		        sb.append(String.format("%" + maxWidth + 's', s)); 
		    }
		    
		    return sb.toString();
		}
	
		public final static String PREFERENCE_NOTIFICATIONS_ENABLED = "notifications_enabled";
}
