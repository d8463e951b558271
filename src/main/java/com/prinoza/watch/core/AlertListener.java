/*
 * Callback contract for dialog buttons and cancel, each receiving the id of the dialog that fired.
 */
package com.prinoza.watch.core;

import android.view.View;

public interface AlertListener {

	abstract public void onNeutralClick(int dialogId);
	abstract public void onPositiveClick(int dialogId, View listItemView);
	abstract public void onNegativeClick(int dialogId);
	abstract public void onCancel(int dialogId);
}
