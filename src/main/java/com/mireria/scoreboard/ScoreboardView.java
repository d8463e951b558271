/*
 * Base scoreboard renderer holding the context, the team map and the latest metadata string.
 * updateScore stores the string, and getScoreboardRenderImage draws it as plain centered text in a
 * detached TextView over the background image. The bitmap is sized to the measured text.
 * Subclasses override both methods to parse the metadata and draw their own layout.
 */
package com.mireria.scoreboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class ScoreboardView {
	
	// global setting data
	protected Context mContext;
	protected Bitmap mBackgroundImage = null;
	protected int mWidth = 0, mHeight = 0;
	protected int mTextSize = 10;
	protected int mTextColor = Color.WHITE;

    // runtime changing data
	protected String mScoreMetadata;
    /**
     * Team details keyed by team id; created empty here and filled by subclasses.
     */
    protected Map<String, TeamInfo> mTeamInfos;
	
	public ScoreboardView(Context context) {
		mContext = context;
        mTeamInfos = new HashMap<String, TeamInfo>();
	}
	
	/**
	 * Sets the background image of the scoreboard.
	 */
	public void setBackgroundImage(Bitmap bgBitmap) {
		mBackgroundImage = bgBitmap;
	}
	
	/**
	 * Updates the score metadata.
	 */
	public void updateScore(String metadata) {
		mScoreMetadata = metadata;
	}
	
	/**
	 * Renders the scoreboard on the bitmap.
	 * return the bitmap image based on the metadata
	 */
	public Bitmap getScoreboardRenderImage() {
		
		Bitmap finalBitmap = null;
		
		TextView tv = new TextView(mContext);
		
		Typeface tf = Typeface.create("sans-serif", Typeface.NORMAL);
		tv.setTypeface(tf);
		tv.setTextColor(mTextColor);
		tv.setBackground(new BitmapDrawable(mContext.getResources(), mBackgroundImage));
		// Alpha 204 of 255 makes the background image about 80 percent opaque behind the text.
		tv.getBackground().setAlpha(204);
		
		tv.setGravity(Gravity.CENTER);
		// mTextSize is treated as dp and converted to pixels for the display density, so the
		// default 10 becomes 20 px at density 2.
		int sp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mTextSize, mContext.getResources().getDisplayMetrics());
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp);
		sp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 600, mContext.getResources().getDisplayMetrics());
		tv.setMaxWidth(sp);
		sp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mContext.getResources().getDisplayMetrics());
		tv.setPadding(sp, sp, sp, sp);
		tv.setText(mScoreMetadata);

		// UNSPECIFIED lets the text take its natural size, capped in width by the 600 dp maximum.
		// The layout call at that size is needed before drawing because the view is never
		// attached.
		tv.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		int w = tv.getMeasuredWidth();
		int h = tv.getMeasuredHeight();
		
		finalBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(finalBitmap);
		tv.layout(0, 0, w, h);
		tv.draw(canvas);
		
		return finalBitmap;
	}

}
