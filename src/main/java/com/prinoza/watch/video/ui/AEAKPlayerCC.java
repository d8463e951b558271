/*
 * Bottom-aligned container for the caption text view inflated from its layout. setCC puts text
 * into the view. showCustomPlugin and hideCustomPlugin switch the caption view on and off, apart
 * from the container's own show and hide.
 */
package com.prinoza.watch.video.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.prinoza.watch.R;
import com.prinoza.watch.views.CCView;

public class AEAKPlayerCC extends LinearLayout {    
    private final CCView ccView;
    
    public AEAKPlayerCC(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        // Alpha 0 makes the background fully transparent, so the grey values have no visible
        // effect.
        setBackgroundColor(Color.argb(0,190,190,190));
        setOrientation(HORIZONTAL);
        setGravity(Gravity.BOTTOM);
        View view = LayoutInflater.from(context).inflate(R.layout.view_akm_close_caption, this, true);
        ccView = (CCView)view.findViewById(R.id.cc_view);
    }

    public void show() {
        setVisibility(VISIBLE);
    }
    
    public void hide() {
        // INVISIBLE keeps the container's layout space, unlike the GONE used for the caption view
        // in hideCustomPlugin.
        setVisibility(INVISIBLE);
    }

    public void setCC(String cc) {
        ccView.setText(cc);
    }

    public void showCustomPlugin() {
        // Each show re-enables the view and reapplies its style.
        ccView.setVisibility(View.VISIBLE);
        ccView.disableView(false);
        styleCC();
    }

    private void styleCC() {
        // style the caption view
        ccView.setStyle();
    }

    public void hideCustomPlugin() {
        ccView.setVisibility(View.GONE);
        ccView.disableView(true);
    }
}
