/*
 * Play/pause bar for the AEAK player. A click on the button calls playPause on the hosting
 * activity. setStatus swaps the icon and the accessibility text to match the playback state that
 * the caller reports.
 */
package com.prinoza.watch.video.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.prinoza.watch.R;
import com.prinoza.watch.video.AEAKPlayerVideoActivity;

public class AEAKPlayerPlayControls extends LinearLayout {
    private final ImageButton mPlayPauseBtn;
    private final AEAKPlayerVideoActivity mParent;


    public AEAKPlayerPlayControls(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The view must be inflated with an AEAKPlayerVideoActivity as its context; any other
        // context makes this cast throw.
        mParent = (AEAKPlayerVideoActivity) context;
        setBackgroundColor(Color.argb(0, 0, 0, 0));
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        LayoutInflater.from(context).inflate(R.layout.view_akm_player_controls, this, true);

        mPlayPauseBtn = (ImageButton) findViewById(R.id.PlayPause);
        mPlayPauseBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mParent.playPause();
            }
        });
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }

    /**
     * Lets callers tell whether the user is holding the play/pause button down.
     */
    public Boolean isTouching() {
        return mPlayPauseBtn.isPressed();
    }

    /**
     * true shows the pause icon, the action available during playback; false shows the play icon.
     * The content description changes with the icon.
     */
    public void setStatus(Boolean playing) {
        if (playing) {
            mPlayPauseBtn.setImageResource(R.drawable.btn_video_pause_ak);
            mPlayPauseBtn.setContentDescription("Pause Button");
        } else {
            mPlayPauseBtn.setImageResource(R.drawable.btn_video_play_ak);
            mPlayPauseBtn.setContentDescription("Play Button");
        }
    }

}
