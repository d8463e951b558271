/*
 * Common contract for the two clipboard implementations that ClipboardHelper chooses between by
 * SDK level.
 */
package com.prinoza.utils;

import android.content.Context;

public interface IClipboard {
	public void copyTextToClipboard(Context tContext,String text);
}
