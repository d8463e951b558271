/*
 * Presents a watch-list entry as a grid card with a type label, show name, title and
 * season/episode line. The two-argument constructor binds the views and fills the card at once
 * through setData. The one-argument constructor only binds views and leaves the card unfilled.
 */
package com.prinoza.watch.widget;

import android.content.Context;
import androidx.cardview.widget.CardView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinoza.watch.R;
import com.prinoza.watch.model.Episodes;
import com.prinoza.watch.views.VideoProgressBarView;

public class WatchListAsset extends GridAsset {

    private final TextView mEpisodeType;
    private final TextView mEpisodeName;
    private final TextView mShowName;
    private final TextView mSeasonEpisode;

    public WatchListAsset(Context context) {
        super(context);

        LayoutInflater inflator = LayoutInflater.from(context);
        // Attached to this view as root, so the lookups below search this card's own children.
        View v = inflator.inflate(R.layout.item_generic_list_asset, this);

        mEpisodeImage = (ImageView) v.findViewById(R.id.episode_image_view);
        mEpisodeType = (TextView) v.findViewById(R.id.asset_type);
        mEpisodeName = (TextView) v.findViewById(R.id.asset_fullname);
        mShowName = (TextView) v.findViewById(R.id.show_title);
        mSeasonEpisode = (TextView) v.findViewById(R.id.episode_season);
        mPlayLock = (ImageButton) v.findViewById(R.id.login_btn);
        mVideoProgressBarView = (VideoProgressBarView) v.findViewById(R.id.progress_bar);
        mCardView = (CardView) v.findViewById(R.id.content_wrapper);
    }

    public WatchListAsset(Context context, Episodes.Episode episode) {
        super(context, episode);

        LayoutInflater inflator = LayoutInflater.from(context);
        View v = inflator.inflate(R.layout.item_generic_list_asset, this);

        mEpisodeImage = (ImageView) v.findViewById(R.id.episode_image_view);
        mEpisodeType = (TextView) v.findViewById(R.id.asset_type);
        mEpisodeName = (TextView) v.findViewById(R.id.asset_fullname);
        mShowName = (TextView) v.findViewById(R.id.show_title);
        mSeasonEpisode = (TextView) v.findViewById(R.id.episode_season);
        mPlayLock = (ImageButton) v.findViewById(R.id.login_btn);
        mVideoProgressBarView = (VideoProgressBarView) v.findViewById(R.id.progress_bar);
        mCardView = (CardView) v.findViewById(R.id.content_wrapper);
        // Must run after every lookup above, because setTexts and setSeasonEpisodeNumber write
        // into these fields.
        setData();
    }

    private void setTexts() {
        // The type label comes from this branch, not from the episode. Long-form non-movies show
        // "FULL EPISODE". Long-form movies show "MOVIE", with the show name made invisible but its
        // space kept, and the season line removed. Short-form items show "CLIP". tvNtvMix must be
        // non-null for long-form episodes.
        if (mEpisode.longForm && !mEpisode.tvNtvMix.equals("Movie")) {
            mShowName.setText(mEpisode.seriesName);
            mEpisodeType.setText("Full Episode".toUpperCase());
            mEpisodeName.setText(mEpisode.title);
            setSeasonEpisodeNumber();
        } else if (mEpisode.longForm && mEpisode.tvNtvMix.equals("Movie")) {
            // MOVIES
            mShowName.setVisibility(INVISIBLE);
            mEpisodeType.setText("Movie".toUpperCase());
            mEpisodeName.setText(mEpisode.title);
            mSeasonEpisode.setVisibility(GONE);
        } else if (!mEpisode.longForm) {
            // CLIPS
            mShowName.setText(mEpisode.seriesName);
            mEpisodeType.setText("Clip".toUpperCase());
            mEpisodeName.setText(mEpisode.title);
            mSeasonEpisode.setVisibility(GONE);
        }
    }

    private void setSeasonEpisodeNumber() {
        String episodenumber = mEpisode.getSeasonEpisodeString();
        SpannableStringBuilder sb = new SpannableStringBuilder(episodenumber);
        ForegroundColorSpan fcs = new ForegroundColorSpan(mContext.getResources().getColor(R.color.app_text_primary));
        // The colour span covers the whole string, from index 0 to its length.
        sb.setSpan(fcs, 0, (mEpisode.getSeasonEpisodeString()).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mSeasonEpisode.setText(sb);
    }

    /**
     * setSeasonEpisodeNumber runs here for every episode after setTexts. For movies and clips, its
     * text lands in a season line that setTexts has already hidden.
     */
    private void setData() {
        setTexts();
        setImage();
        setAssetClickListener(false);
        setSeasonEpisodeNumber();
        setProgress();
        setPlayLock();
    }
}
