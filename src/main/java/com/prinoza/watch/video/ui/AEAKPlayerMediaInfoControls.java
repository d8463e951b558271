/*
 * A top-aligned horizontal bar that inflates the media info layout over a translucent grey
 * background (alpha 50 of 255). show and hide toggle it while it keeps its layout space.
 */
package com.prinoza.watch.video.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.prinoza.watch.R;

public class AEAKPlayerMediaInfoControls extends LinearLayout {

    public AEAKPlayerMediaInfoControls(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.argb(50, 190, 190, 190));
        setOrientation(HORIZONTAL);
        setGravity(Gravity.TOP);

        LayoutInflater.from(context).inflate(R.layout.view_akm_info_controls, this, true);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }


}
