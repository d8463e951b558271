package com.prinoza.libs.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import androidx.core.app.ShareCompat;
import android.widget.Toast;

import com.prinoza.utils.ClipboardHelper;

public class AEShareManager
{
	private static String TAG = "AEShareManager";

	public static final String TYPE_IMAGE = "image/*";
	public static final String TYPE_TEXT = "text/plain";
	public static final String TYPE_GENERIC = "*/*";

	private static String FACEBOOK_APP = "com.facebook.katana";
	private static String TWITTER_APP = "com.twitter.android";
	private static String GOOGLE_PLUS_APP = "com.google.android.apps.plus";

	/**
	 * Shares via the Google+ app if it is installed
	 * 
	 * @param mContext
	 * @param shareItem
	 */

	public static void shareViaGooglePlus(Context mContext, 
			ShareItem shareItem)
	{

		if (hasGooglePlusApp(mContext) == true)
		{
			// The context must be an Activity, or this throws ClassCastException.
			Activity mActivity = (Activity) mContext;

			// setPackage sends the intent straight to that app with no chooser. Google+ always
			// gets TYPE_TEXT, while Twitter and Facebook use shareItem.type.
			Intent shareIntent = ShareCompat.IntentBuilder.from(mActivity).setText(shareItem.text).setSubject(shareItem.subject)
					.setType(TYPE_TEXT).getIntent()
					.setPackage(GOOGLE_PLUS_APP);
			mContext.startActivity(shareIntent);
		}

	}

	public static boolean hasGooglePlusApp(Context mContext)
	{
		return AEShareManager.hasApp(mContext, GOOGLE_PLUS_APP);
	}

	/**
	 * Check whether the given package is installed on the device
	 * 
	 * @return
	 */
	public static boolean hasApp(Context mContext, String mURI)
	{

		// A missing package surfaces only as NameNotFoundException, and each miss prints a stack
		// trace.
		boolean valid = false;

		try
		{
			mContext.getPackageManager()
					.getApplicationInfo(mURI, 0);

			valid = true;
		} catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();

			valid = false;
		}

		return valid;
	}

	/**
	 * Shares via the Twitter app if it is installed
	 * 
	 * @param mContext
	 * @param shareItem
	 */
	public static void shareViaTwitter(Context mContext, ShareItem shareItem)
	{

		// If the app is not installed, nothing is shared and nothing is shown.
		if (hasTwitterApp(mContext) == true)
		{
			Activity mActivity = (Activity) mContext;

			Intent shareIntent = ShareCompat.IntentBuilder.from(mActivity).setType(shareItem.type)
					.setText(shareItem.text).getIntent()
					.setPackage(TWITTER_APP);
			mContext.startActivity(shareIntent);
		}

	}

	public static boolean hasTwitterApp(Context mContext)
	{
		return AEShareManager.hasApp(mContext, TWITTER_APP);
	}

	/**
	 * 
	 * @param mContext
	 * @param shareItem
	 */
	public static void shareViaFacebook(Context mContext, ShareItem shareItem)
	{
		shareViaFacebook(mContext, shareItem, null);
	}

	/**
	 * 
	 * @param mContext
	 * @param shareItem
	 * @param mToastMessage if not null, the text is copied to the clipboard and this message is shown
	 */
	public static void shareViaFacebook(Context mContext, ShareItem shareItem, String mToastMessage)
	{
		if (hasFacebookApp(mContext) == true)
		{
			// The text is copied to the clipboard before the Facebook app opens.
			if (mToastMessage != null)
			{
				ClipboardHelper.copyTextToClipboard(mContext, shareItem.text);
				Toast.makeText(mContext, mToastMessage,
						Toast.LENGTH_LONG).show();
			}

			Activity mActivity = (Activity) mContext;

			Intent shareIntent = ShareCompat.IntentBuilder.from(mActivity).setText(shareItem.text).setType(shareItem.type)
					.getIntent()
					.setPackage(FACEBOOK_APP);
			mContext.startActivity(shareIntent);
		}

	}

	public static boolean hasFacebookApp(Context mContext)
	{
		return AEShareManager.hasApp(mContext, FACEBOOK_APP);
	}


}
