/*
 * Copies text to the system clipboard, using the ClipData-based implementation from Honeycomb on
 * and the older text-only one below it.
 */
package com.prinoza.utils;

import android.content.Context;
import android.os.Build;

public class ClipboardHelper {

	@SuppressWarnings("deprecation")
	public static void copyTextToClipboard(Context mContext, String text) 
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			new ClipboardPostHoneycomb().copyTextToClipboard(mContext, text);			
		} else {
			new ClipboardPreHoneycomb().copyTextToClipboard(mContext, text);
		}
	}
}
