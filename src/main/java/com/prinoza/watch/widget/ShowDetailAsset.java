/*
 * Shows one episode on a show's detail page as a compact card with a title and an optional
 * season/episode line. The public constructor only inflates and binds views and records the
 * title's maximum line count from the layout. setData then fills the card from the inherited
 * mEpisode, which must be set beforehand. It also registers the inherited click handling with the
 * show-detail flag set to true.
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

public class ShowDetailAsset extends GridAsset {

    private final TextView mEpisodeSeasonNumber;
    /**
     * Maximum line count taken from the layout, kept so the title can get it back after an episode
     * without a season line has cut it to 2.
     */
    private final int mNameMaxLines;
    private static final String TAG = ShowDetailAsset.class.getSimpleName();

    public ShowDetailAsset(Context context) {
        super(context);

        LayoutInflater inflator = LayoutInflater.from(context);
        View v = inflator.inflate(R.layout.item_showdetail_asset, this);

        mEpisodeImage = (ImageView) v.findViewById(R.id.episode_image_view);
        mEpisodeName = (TextView) v.findViewById(R.id.asset_name);
        mEpisodeSeasonNumber = (TextView) v.findViewById(R.id.season_episode_number);
        mPlayLock = (ImageButton) v.findViewById(R.id.login_btn);
        mVideoProgressBarView = (VideoProgressBarView) v.findViewById(R.id.progress_bar);
        mCardView = (CardView) v.findViewById(R.id.content_wrapper);
        // Read right after the lookup, so it holds the value from item_showdetail_asset before any
        // setData call changes it.
        mNameMaxLines = mEpisodeName.getMaxLines();
    }

    /**
     * Episode Objects that our custom components we will pass in
     */
    private ShowDetailAsset(Context context, Episodes.Episode episode) {
        super(context, episode);

        LayoutInflater inflator = LayoutInflater.from(context);
        View v = inflator.inflate(R.layout.item_showdetail_asset, this);

        mEpisodeImage = (ImageView) v.findViewById(R.id.episode_image_view);
        mEpisodeName = (TextView) v.findViewById(R.id.asset_name);
        mEpisodeSeasonNumber = (TextView) v.findViewById(R.id.season_episode_number);
        mPlayLock = (ImageButton) v.findViewById(R.id.login_btn);
        mVideoProgressBarView = (VideoProgressBarView) v.findViewById(R.id.progress_bar);
        mCardView = (CardView) v.findViewById(R.id.content_wrapper);
        mNameMaxLines = mEpisodeName.getMaxLines();
    }

    /**
     * Safe to call again for a new episode. The season line's visibility and the title's maximum
     * lines are set in both branches of setSeasonEpisodeNumber, so nothing carries over from the
     * previous episode.
     */
    public void setData() {
        setImage();
        setAssetClickListener(true);
        setEpisodeTitle();
        setSeasonEpisodeNumber();
        setProgress();
        setPlayLock();
    }

    private void setSeasonEpisodeNumber() {
        String episodenumber = mEpisode.getSeasonEpisodeString();
        // With a season/episode string, the line is shown and the title gets back its original
        // maximum lines. With an empty string, the line is removed and the title is limited to 2
        // lines.
        if (!episodenumber.isEmpty()) {
            SpannableStringBuilder sb = new SpannableStringBuilder(episodenumber);
            ForegroundColorSpan fcs = new ForegroundColorSpan(mContext.getResources().getColor(R.color.app_text_primary));
            sb.setSpan(fcs, 0, (mEpisode.getSeasonEpisodeString()).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mEpisodeSeasonNumber.setText(sb);
            mEpisodeSeasonNumber.setVisibility(VISIBLE);
            mEpisodeName.setMaxLines(mNameMaxLines);
        } else {
            mEpisodeSeasonNumber.setVisibility(GONE);
            mEpisodeName.setMaxLines(2);
        }
    }
}
