/*
 * Inflates the list-card layout into itself, stores its views in the fields GridAsset declares,
 * then runs the base class's fill methods in turn. The show-name and season-episode labels are
 * local here and filled directly. setAssetClickListener wires the play button as well as the card;
 * a caller that later sets its own listener on getPlayButton replaces that one.
 */
package com.prinoza.watch.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.prinoza.watch.R;
import com.prinoza.watch.model.Episodes;
import com.prinoza.watch.views.VideoProgressBarView;

/**
 * List card for one episode or movie: image, title, show name, progress and the play button.
 * Its caller sets the play button's listener itself; a tap on the card opens episode detail.
 */
public class GenericListAsset extends GridAsset {

    public GenericListAsset(Context context, Episodes.Episode episode) {
        super(context, episode);
        // With this as root, inflate attaches the layout and returns this card, so v is the card
        // itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_generic_list_asset, this);
        mEpisodeImage = (ImageView) v.findViewById(R.id.episode_image_view);
        mEpisodeName = (TextView) v.findViewById(R.id.asset_fullname);
        TextView showName = (TextView) v.findViewById(R.id.show_title);
        TextView seasonEpisode = (TextView) v.findViewById(R.id.episode_season);
        mPlayLock = (ImageButton) v.findViewById(R.id.login_btn);
        mVideoProgressBarView = (VideoProgressBarView) v.findViewById(R.id.progress_bar);
        mCardView = (CardView) v.findViewById(R.id.content_wrapper);

        // The fields above must be set first, since each fill method returns early when its view
        // is null.
        setImage();
        setEpisodeTitle();
        if (showName != null) {
            if (episode.isMovie()) {
                // INVISIBLE keeps the label's space, so movie cards keep the same layout as
                // episode cards.
                showName.setVisibility(INVISIBLE);
            } else {
                showName.setText(episode.seriesName);
            }
        }
        if (seasonEpisode != null) {
            seasonEpisode.setText(episode.getSeasonEpisodeString());
        }
        setAssetClickListener(false);
        setProgress();
        setPlayLock();
    }
}
