/*
 * Builds a grid card for one episode entirely within its constructor. It inflates a shared
 * list-asset layout into itself and binds the child views into fields inherited from GridAsset. It
 * then runs the inherited helpers for the image, click handling, progress and play lock before
 * filling its own text views. Two episode properties decide the text layout: longForm, and whether
 * tvNtvMix equals "Movie". Together they select a full-episode, movie or clip presentation.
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

public class JustAddedAsset extends GridAsset {

    private final TextView mEpisodeType;
    private final TextView mEpisodeName;
    private final TextView mShowName;
    private final TextView mSeasonEpisode;

    /**
     * Episode Objects that our custom components we will pass in
     */
    public JustAddedAsset(Context context, Episodes.Episode episode) {
        super(context, episode);

        // Episode and context are stored here after the super call because the setup calls below
        // read mEpisode, and setSeasonEpisodeNumber reads mContext.
        this.mEpisode = episode;
        mContext = context;

        LayoutInflater inflator = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated layout to this view, so v is this view
        // and the lookups below search its own children.
        View v = inflator.inflate(R.layout.item_generic_list_asset_kitkat, this);

        mEpisodeImage = (ImageView) v.findViewById(R.id.episode_image_view);
        mEpisodeType = (TextView) v.findViewById(R.id.asset_type);
        mEpisodeName = (TextView) v.findViewById(R.id.asset_fullname);
        mShowName = (TextView) v.findViewById(R.id.show_title);
        mSeasonEpisode = (TextView) v.findViewById(R.id.episode_season);
        mPlayLock = (ImageButton) v.findViewById(R.id.login_btn);
        mVideoProgressBarView = (VideoProgressBarView) v.findViewById(R.id.progress_bar);
        mCardView = (CardView) v.findViewById(R.id.content_wrapper);
        mPlayLockContainer = v.findViewById(R.id.play_lock);

        // These calls must come after every lookup above, since setTexts dereferences the
        // text-view fields and would fail on any still-null field.
        setImage();
        setAssetClickListener(false);
        setProgress();
        setPlayLock();
        setTexts();
    }

    private void setTexts() {

        mEpisodeType.setText(mEpisode.getEpisodeType().toUpperCase());

        // Long-form non-movies show series, title and a coloured season/episode line. Long-form
        // movies hide the series name with INVISIBLE, which keeps its space, and remove the season
        // line. Short-form clips keep the series name but remove the season line. tvNtvMix must be
        // non-null for long-form episodes because equals is called on it.
        if (mEpisode.longForm && !mEpisode.tvNtvMix.equals("Movie")) {
            // FULL EPISODE
            mShowName.setText(mEpisode.seriesName);
            mEpisodeName.setText(mEpisode.title);
            setSeasonEpisodeNumber();
        } else if (mEpisode.longForm && mEpisode.tvNtvMix.equals("Movie")) {
            // MOVIES
            mShowName.setVisibility(INVISIBLE);
            mEpisodeName.setText(mEpisode.title);
            mSeasonEpisode.setVisibility(GONE);
        } else if (!mEpisode.longForm) {
            // CLIPS
            mShowName.setText(mEpisode.seriesName);
            mEpisodeName.setText(mEpisode.title);
            mSeasonEpisode.setVisibility(GONE);
        }
    }

    private void setSeasonEpisodeNumber() {
        String episodenumber = mEpisode.getSeasonEpisodeString();
        SpannableStringBuilder sb = new SpannableStringBuilder(episodenumber);
        ForegroundColorSpan fcs = new ForegroundColorSpan(mContext.getResources().getColor(R.color.app_text_primary));
        // The span runs from index 0 to the string's full length, so every character takes
        // app_text_primary; a 6-character string gets a span of 0 to 6.
        sb.setSpan(fcs, 0, (mEpisode.getSeasonEpisodeString()).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mSeasonEpisode.setText(sb);
    }
}
