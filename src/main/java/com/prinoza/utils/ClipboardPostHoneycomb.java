/*
 * Copies text onto the clipboard through android.content.ClipboardManager, wrapping it in a
 * plain-text ClipData; ClipboardHelper only picks it from Honeycomb on.
 */
package com.prinoza.utils;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

public class ClipboardPostHoneycomb implements IClipboard {

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void copyTextToClipboard(Context mContext, String text) {
		android.content.ClipboardManager clipboard = (android.content.ClipboardManager) mContext
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// The label "Clip" is metadata only; setPrimaryClip then replaces whatever the clipboard
		// held before.
		android.content.ClipData clip = android.content.ClipData.newPlainText(
				"Clip", text);
		clipboard.setPrimaryClip(clip);
	}
}
