/*
 * Seek bar for the Dai player that takes milliseconds from the caller and shows whole seconds.
 * setMax and setProgress divide by 1000. The start and end of a drag go to a
 * SeekBarControlListener, and the end position is sent in seconds, as the bar holds it. As in the
 * AEAK version, a pressed check and a 2-second hold-off after a release gate playback updates. The
 * position label is written on the UI thread through the host activity.
 */
package com.prinoza.watch.video.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prinoza.watch.R;
import com.prinoza.watch.utils.LogUtils;
import com.prinoza.watch.video.DaiVideoActivity;
import com.prinoza.watch.views.AESeekBarV2;

public class DaiPlayerSeekbarControls extends FrameLayout implements SeekBar.OnSeekBarChangeListener {
    private static final String TAG = "DaiPlayerSeekbarControls";

    private final int TIME_TO_CHANGE = 2000;
    private final AESeekBarV2 mSeekbar;
    private final TextView mSeekbarText;
    private final TextView mSeekbarPosText;
    private final DaiVideoActivity mParent;
    private long mLastChangePosRequest = 0;

    private Boolean mLive = false;

    /**
     * false from the start of a drag until its release; callers read it through seekStopped.
     */
    private boolean mSeekStopped = true;

    public interface SeekBarControlListener {
        void onEndSeek(int position);
        void onStartSeek();
    }
    /**
     * Must be set before the user can touch the bar: onStartTrackingTouch calls it with no null
     * check.
     */
    private SeekBarControlListener mSeekBarControlListener;
    private Activity mActivity = null;


    public DaiPlayerSeekbarControls(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The view must be inflated with a DaiVideoActivity as its context, or this cast throws.
        mParent = (DaiVideoActivity) context;

        LayoutInflater.from(context).inflate(R.layout.view_akm_player_seekbar, this, true);

        mSeekbar = (AESeekBarV2) findViewById(R.id.seekBarCtrl);
        mSeekbarText = (TextView) findViewById(R.id.seekBarTextCtrl);
        mSeekbarPosText = (TextView) findViewById(R.id.seekBarPositionCtrl);

        mSeekbar.setEnabled(true);
        mSeekbar.setOnSeekBarChangeListener(this);


        mActivity = (Activity) context;
    }

    public void setSeekBarControlListener(SeekBarControlListener listener) {
        mSeekBarControlListener = listener;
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

        // Integer division truncates, e.g. 5999 ms gives 5 s; any duration under 1000 ms becomes 0
        // and is shown as live.
        int mDuration = max/1000;

        if (mDuration == 0) {
            mLive = true;
            mSeekbar.setMax(100);
            mSeekbar.setProgress(100);
            mSeekbarText.setText("Live   ");
            mSeekbarPosText.setVisibility(INVISIBLE);
        } else {
            mLive = false;
            mSeekbar.setMax(mDuration);
            mSeekbar.setProgress(0);
            mSeekbar.setEnabled(true);
            mSeekbarText.setText(getStringFromSeconds(mDuration));
            mSeekbarPosText.setVisibility(VISIBLE);
        }
    }

    private String getStringFromSeconds(int sg) {
        int h = sg / 3600;
        int m = (sg % 3600) / 60;
        int s = sg % 60;

        return String.format("%d:%02d:%02d", h, m, s);
    }


    public void setProgress(final int progress) {
        //Ignore playback updates while the user is touching the seek bar
        if (isTouching()) {
            return;
        }

        // Milliseconds are truncated to whole seconds, e.g. 1500 gives 1.
        final int mProgress = progress/1000;

        //Skip playback updates for a short time after a seek request
        if ((System.currentTimeMillis() - mLastChangePosRequest) > TIME_TO_CHANGE) {
            // Positions under 1 s or past the maximum are dropped, so early updates never pull the
            // thumb back to 0.
            if (mProgress > 0 && mProgress <= mSeekbar.getMax()) {
                mSeekbar.setProgress(mProgress);
                // Only the label text is posted to the UI thread; the progress is set directly on
                // the calling thread.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSeekbarPosText.setText(getStringFromSeconds(mProgress));
                    }
                });
            }
        }

    }

    public Boolean isTouching() {
        return mSeekbar.isPressed();
    }

    public void setFPS(long fps) {
        mSeekbarText.setText(fps + "   ");
    }


    /**
     * A drag does not update the position label; it changes only on release.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        LogUtils.writeDebugLog(TAG, "onStartTrackingTouch():");
        mSeekStopped = false;
        mSeekBarControlListener.onStartSeek();
    }

    public void onStopTrackingTouch(SeekBar seekBar) {

        mSeekStopped = true;
        // The hold-off clock starts before the listener runs, so playback updates pause for 2 s
        // after every release.
        mLastChangePosRequest = System.currentTimeMillis();

        int progress = seekBar.getProgress();

        try {
            // The position is passed in seconds, the bar's unit, not in the milliseconds that
            // setMax and setProgress take.
            mSeekBarControlListener.onEndSeek(progress);
            mSeekbarPosText.setText(getStringFromSeconds(progress));

            mSeekbar.setProgress(progress);
        } catch (Exception e) {
            // Any exception from the listener or the label update is logged, and the bar keeps the
            // dragged position.
            Log.e("SeekBar", e.toString());
        }
    }
}
