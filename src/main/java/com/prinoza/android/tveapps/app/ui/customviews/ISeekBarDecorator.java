/*
 * Contract a seek bar decoration uses to read track width, progress scale, thumb position and
 * offsets.
 */
package com.prinoza.android.tveapps.app.ui.customviews;

import android.graphics.PointF;

public interface ISeekBarDecorator {
	int getCoreWidth();

	float getScale();

	PointF getThumbCoordinate();

	int getThumbOffset();

	int getBoxDistanceFromSeekBar();
}
