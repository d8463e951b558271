/*
 * Copies text through the older android.text.ClipboardManager, whose setText replaces the
 * clipboard contents; ClipboardHelper uses it below Honeycomb.
 */
package com.prinoza.utils;

import android.content.Context;
import android.text.ClipboardManager;

public class ClipboardPreHoneycomb implements IClipboard {

	@Override
	@SuppressWarnings("deprecation")
	public void copyTextToClipboard(Context mContext, String text) {
		android.text.ClipboardManager clipboard = (android.text.ClipboardManager) mContext
				.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setText(text);
	}
}
