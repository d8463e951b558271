/*
 * Shows playback progress as a filled bar whose width tracks a fraction, with an optional text
 * label that follows the fill's edge. setProgress only stores the fraction and the label. onDraw
 * applies them by resizing the fill view and placing the label, clamped to the bar's ends.
 */
package com.prinoza.watch.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinoza.watch.R;

public class VideoProgressBarView extends LinearLayout {
    private static final String TAG = VideoProgressBarView.class.getSimpleName();
    private final View mProgressBar;
    private final TextView mProgressTextView;
    private String mVideoProgressText;
    /**
     * Fraction of the bar to fill, where 1 fills its whole width.
     */
    private float mVideoPercent;

    public VideoProgressBarView(Context context) {
        this(context, null, 0);
    }

    public VideoProgressBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoProgressBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.item_video_progress_bar_view, this);

        mProgressBar = findViewById(R.id.pb_container);
        mProgressTextView = (TextView) findViewById(R.id.pb_progress_text);

        // LinearLayout skips onDraw by default; this turns it on so the fill and label are updated
        // on each draw.
        setWillNotDraw(false);
    }

    /**
     * Stores only and redraws nothing, so the values appear on the next draw; a null label hides
     * the text.
     */
    public void setProgress(float percent, String progress) {
        mVideoPercent = percent;
        mVideoProgressText = progress;
    }

    public void setProgress(float percent) {
        setProgress(percent, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // E.g. a 400 px bar at 0.25 gives a 100 px fill.
        int progressWidth = Math.round(mProgressBar.getWidth() * mVideoPercent);
        View v = mProgressBar.findViewById(R.id.pb_top);
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.width = progressWidth;
        v.setLayoutParams(lp);

        if (mVideoProgressText != null) {
            mProgressTextView.setText(mVideoProgressText);

            int textLoc;
            int textLocStart = progressWidth - (mProgressTextView.getWidth() / 2);
            int textLocEnd = progressWidth + (mProgressTextView.getWidth() / 2);
            int textLocMiddle = progressWidth - mProgressTextView.getWidth() / 2;
            // The label is centered on the fill edge unless that would cross an end: with a 60 px
            // label on a 400 px bar, edge 100 gives 70, edge 20 clamps to 0, and edge 380 clamps
            // to 340.
            if (textLocStart < 0) {
                textLoc = 0;
            } else if (textLocEnd > mProgressBar.getWidth()) {
                textLoc = mProgressBar.getWidth() - mProgressTextView.getWidth();
            } else {
                textLoc = textLocMiddle;
            }
            mProgressTextView.setTranslationX(textLoc);
            mProgressTextView.setVisibility(View.VISIBLE);
        } else {
            mProgressTextView.setVisibility(View.GONE);
        }
    }
}
