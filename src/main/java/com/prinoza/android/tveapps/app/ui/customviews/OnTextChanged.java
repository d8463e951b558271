package com.prinoza.android.tveapps.app.ui.customviews;

/**
 * Callback that receives the new text whenever watched text changes.
 */
public interface OnTextChanged {
	void onTextChanged(CharSequence text);
}
