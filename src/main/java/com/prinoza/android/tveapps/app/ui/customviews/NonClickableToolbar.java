/*
 * Toolbar that never consumes touch events on its own surface.
 */
package com.prinoza.android.tveapps.app.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

public class NonClickableToolbar extends Toolbar {

	public NonClickableToolbar(Context context) {
		super(context);
	}

	public NonClickableToolbar(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public NonClickableToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false tells the framework this view did not handle the touch, so the event
		// goes back up to the parent; child views of the toolbar still get their own touches.
		return false;
	}
}
