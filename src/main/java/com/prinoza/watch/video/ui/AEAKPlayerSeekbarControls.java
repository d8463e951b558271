/*
 * Seek bar with duration and position labels, all in seconds, for the AEAK player. The activity
 * calls setMax once the duration is known and setProgress with playback updates. A drag calls the
 * activity's startSeek when it begins, resetSeekBarVisCnt while it moves, and seek with the chosen
 * second on release. A pressed check and a 2-second hold-off after each release keep playback
 * updates from pulling the thumb away from the user's choice.
 */
package com.prinoza.watch.video.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prinoza.watch.R;
import com.prinoza.watch.video.AEAKPlayerVideoActivity;
import com.prinoza.watch.views.AESeekBarV2;

public class AEAKPlayerSeekbarControls extends FrameLayout implements SeekBar.OnSeekBarChangeListener {
    private static final String TAG = AEAKPlayerSeekbarControls.class.getName();

    /**
     * Hold-off in milliseconds after a seek release during which playback progress is ignored.
     */
    private final int TIME_TO_CHANGE = 2000;
    private final AESeekBarV2 mSeekbar;
    private final TextView mSeekbarText;
    private final TextView mSeekbarPosText;
    private final AEAKPlayerVideoActivity mParent;
    /**
     * Time of the last seek release; it starts at 0 so updates are never held off before a first
     * seek.
     */
    private long mLastChangePosRequest = 0;

    private Boolean mLive = false;

    /**
     * false from the start of a drag until its release; callers read it through seekStopped.
     */
    private boolean mSeekStopped = true;


    public AEAKPlayerSeekbarControls(Context context, AttributeSet attrs) {
        super(context, attrs);

        mParent = (AEAKPlayerVideoActivity) context;

        LayoutInflater.from(context).inflate(R.layout.view_akm_player_seekbar, this, true);

        mSeekbar = (AESeekBarV2) findViewById(R.id.seekBarCtrl);
        mSeekbarText = (TextView) findViewById(R.id.seekBarTextCtrl);
        mSeekbarPosText = (TextView) findViewById(R.id.seekBarPositionCtrl);

        mSeekbar.setEnabled(true);
        mSeekbar.setOnSeekBarChangeListener(this);
    }

    public void addCuePoint(int cuepoint) {
        mSeekbar.addCuePoint(cuepoint);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }

    public boolean seekStopped() {
        return mSeekStopped;
    }

    public void DisableSeekBar() {
        mSeekbar.setEnabled(false);
    }

    public void setMax(int max) {
        // A duration of 0 is treated as live: the bar is pinned full at 100 of 100, the label
        // reads "Live" and the position label is hidden.
        if (max == 0) {
            mLive = true;
            mSeekbar.setMax(100);
            mSeekbar.setProgress(100);
            mSeekbarText.setText("Live   ");
            mSeekbarPosText.setVisibility(INVISIBLE);
        } else {
            mLive = false;
            mSeekbar.setMax(max);
            mSeekbar.setProgress(0);
            mSeekbar.setEnabled(true);
            mSeekbarText.setText(getStringFromSeconds(max));
            mSeekbarPosText.setVisibility(VISIBLE);
        }
    }

    private String getStringFromSeconds(int sg) {
        // Formats as h:mm:ss, e.g. 3725 gives h=1, m=125/60=2, s=5, so "1:02:05".
        int h = sg / 3600;
        int m = (sg % 3600) / 60;
        int s = sg % 60;

        return String.format("%d:%02d:%02d", h, m, s);
    }


    public void setProgress(int p) {
        //Ignore playback updates while the user is touching the seek bar
        if (isTouching()) {
            return;
        }
        //Skip playback updates for a short time after a seek request
        if ((System.currentTimeMillis() - mLastChangePosRequest) > TIME_TO_CHANGE) {
            // Positions past the bar's maximum are dropped. For example, after a release at
            // t=10000 ms, updates are ignored until the clock passes 12000 ms.
            if (p <= mSeekbar.getMax()) {
                mSeekbar.setProgress(p);
                mSeekbarPosText.setText(getStringFromSeconds(p));
            }
        }

    }

    public Boolean isTouching() {
        return mSeekbar.isPressed();
    }

    public void setFPS(long fps) {
        mSeekbarText.setText(fps + "   ");
    }


    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Only drags update the label here; setProgress writes the label itself for playback
        // updates.
        if (fromUser) {
            mParent.resetSeekBarVisCnt();
            mSeekbarPosText.setText(getStringFromSeconds(progress));
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        // Tells the activity a seek has begun before marking the drag as in progress.
        mParent.startSeek();
        mSeekStopped = false;
        mParent.resetSeekBarVisCnt();
    }

    public void onStopTrackingTouch(SeekBar seekBar) {

        mSeekStopped = true;
        // The hold-off clock starts before seek is called, so playback updates stay paused for 2 s
        // even if the seek throws.
        mLastChangePosRequest = System.currentTimeMillis();

        int progress = seekBar.getProgress();

        // If seek throws, the error is logged and the position label keeps its last text.
        try {
            mParent.seek(progress);
            mSeekbarPosText.setText(getStringFromSeconds(progress));
        } catch (Exception e) {
            Log.e("SeekBar", e.toString());
        }
    }
}
