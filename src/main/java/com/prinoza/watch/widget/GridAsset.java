/*
 * Base of the episode cards. Subclasses assign the protected views after inflating, then call the
 * fill methods. Each fill method returns early when its view or the episode is null, so a layout
 * may leave out any view. setProgress and setPlayLock are public, so a caller can refresh a card
 * after progress or sign-in changes. A playlist given through setPlaylistAndItemPosition reaches
 * PlaylistManager only when play is tapped.
 */
package com.prinoza.watch.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.prinoza.watch.R;
import com.prinoza.watch.activities.BaseActivity;
import com.prinoza.watch.activities.EpisodeDetailActivity;
import com.prinoza.watch.app.PlaylistManager;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.model.Episodes;
import com.prinoza.watch.video.VideoLaunchHelper;
import com.prinoza.watch.views.VideoProgressBarView;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Base of the episode cards: holds the card's episode and views (set by the subclass after it
 * inflates its layout) and fills them. A tap on the card opens episode detail, a tap on the play
 * button plays the episode; the button shows a key while the episode is behind the sign-in wall.
 */
public class GridAsset extends FrameLayout {

    /**
     * Used to start activities; the play button launches video only when this is a BaseActivity.
     */
    protected Context mContext;
    protected Episodes.Episode mEpisode;
    protected ImageView mEpisodeImage;
    protected TextView mEpisodeName;
    protected ImageButton mPlayLock;
    protected View mPlayLockContainer;
    protected VideoProgressBarView mVideoProgressBarView;
    protected CardView mCardView;
    private List<Episodes.Episode> mPlaylist;
    /**
     * -1 means no position; with it, a play tap leaves PlaylistManager untouched.
     */
    private int mPlaylistPosition = -1;

    public GridAsset(Context context) {
        super(context);
        mContext = context;
    }

    public GridAsset(Context context, Episodes.Episode episode) {
        super(context);
        mContext = context;
        mEpisode = episode;
    }

    /**
     * Changes no views by itself. The click listeners read mEpisode at tap time, so they follow
     * the new episode, but the image, title, progress and icon need their fill methods called
     * again.
     */
    public void setEpisode(Episodes.Episode episode) {
        mEpisode = episode;
    }

    public Episodes.Episode getEpisode() {
        return mEpisode;
    }

    /** The list the card's episode was shown in; playing from the card makes it the playlist. */
    public void setPlaylistAndItemPosition(List<Episodes.Episode> playlist, int position) {
        mPlaylist = playlist;
        mPlaylistPosition = position;
    }

    public View getPlayButton() {
        return mPlayLock;
    }

    protected void setImage() {
        if (mEpisodeImage == null || mEpisode == null) {
            return;
        }
        // Prefers the 2x thumbnail and falls back to the standard one when that is empty.
        String url = !TextUtils.isEmpty(mEpisode.thumbnailImage2xURL) ? mEpisode.thumbnailImage2xURL : mEpisode.thumbnailImageURL;
        mEpisodeImage.setBackgroundResource(R.drawable.thumbnail_image_bg);
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(mContext).load(url).into(mEpisodeImage);
        }
    }

    protected void setEpisodeTitle() {
        if (mEpisodeName != null && mEpisode != null) {
            mEpisodeName.setText(mEpisode.title);
        }
    }

    public void setProgress() {
        if (mVideoProgressBarView == null || mEpisode == null) {
            return;
        }
        float percent = mEpisode.getProgressPercent();
        // A percent of zero or less hides the bar with GONE, which also frees its space.
        if (percent > 0f) {
            mVideoProgressBarView.setVisibility(VISIBLE);
            mVideoProgressBarView.setProgress(percent);
        } else {
            mVideoProgressBarView.setVisibility(GONE);
        }
    }

    public void setPlayLock() {
        if (mPlayLock == null || mEpisode == null) {
            return;
        }
        // Locked only when the episode is behind the wall and nobody is signed in; a walled
        // episode for a signed-in user shows the play icon.
        boolean locked = mEpisode.isBehindWall && !WatchApplication.getApplication(mContext).getAuthManager().isLoggedIn();
        // Only the icon changes; the play tap below launches the same way in both cases.
        mPlayLock.setImageResource(locked ? R.drawable.ic_login_key_white : R.drawable.ic_action_play_white);
    }

    protected void setAssetClickListener(final boolean launchedFromShowDetail) {
        if (mCardView != null) {
            mCardView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // launchedFromShowDetail goes into the detail intent along with the episode's
                    // feed type and platform id.
                    Intent i = EpisodeDetailActivity.createIntent(mContext, mEpisode.getTypeForFeed(), mEpisode.thePlatformId, mEpisode, launchedFromShowDetail);
                    mContext.startActivity(i);
                }
            });
        }
        if (mPlayLock != null) {
            mPlayLock.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both a list and a position of at least 0 are needed; the default of -1 skips
                    // this step.
                    if (mPlaylist != null && mPlaylistPosition >= 0) {
                        PlaylistManager.setPlaylist(mPlaylist, mPlaylistPosition);
                    }
                    // With any other context, the tap does nothing beyond setting the playlist.
                    if (mContext instanceof BaseActivity) {
                        new VideoLaunchHelper().launchVideo((BaseActivity) mContext, mEpisode);
                    }
                }
            });
        }
    }
}
