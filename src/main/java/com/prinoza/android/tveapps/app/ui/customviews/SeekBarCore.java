/*
 * Seek bar that reports each draw to a single listener and tracks whether the last touch event was
 * a drag. onTouchEvent records the touch state, onDraw draws the bar and then passes that state to
 * the listener, letting a parent redraw overlays in step with the bar.
 */
package com.prinoza.android.tveapps.app.ui.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.R;

public class SeekBarCore extends AppCompatSeekBar {

	private OnDrawListener delegateListener;
	/**
	 * True only while the most recent touch event was ACTION_MOVE; a down or up event resets it to
	 * false.
	 */
	private boolean viewIsTouch;

	public SeekBarCore(Context context, AttributeSet attrs) {
		// Default style from the seekBarStyle attribute (AppCompat's).
		this(context, attrs, R.attr.seekBarStyle);
	}

	public SeekBarCore(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	private void notifyDelegatesAboutDraw(boolean viewIsTouch) {
		if (delegateListener != null) {
			delegateListener.delegateDraw(viewIsTouch);
		}
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		notifyDelegatesAboutDraw(viewIsTouch);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Recorded before the superclass handles the event, so the redraw that the move triggers
		// already sees the new state.
		viewIsTouch = event.getAction() == MotionEvent.ACTION_MOVE;
		return super.onTouchEvent(event);
	}

	public void setDelegateListener(OnDrawListener delegate) {
		this.delegateListener = delegate;
	}

	public interface OnDrawListener {
		void delegateDraw(boolean viewIsTouch);
	}

}
