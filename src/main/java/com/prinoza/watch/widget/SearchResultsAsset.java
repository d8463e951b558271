/*
 * Shows one search result as a grid card whose data is bound after construction. The constructor
 * only inflates the layout and looks up views; setData must be called once the inherited mEpisode
 * is set, because the helpers it runs read that episode. Tapping the card or the play-lock button
 * fetches the title again from the configured title feed with a Volley GET. The card tap opens the
 * episode detail screen with a shared-element transition, while the play-lock tap hands the
 * fetched episode to VideoLaunchHelper. Both handlers use only the first entry of the parsed
 * Episodes list and do nothing when that list is empty.
 */
package com.prinoza.watch.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.cardview.widget.CardView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinoza.libs.core.AEConfigManager;
import com.prinoza.libs.core.VolleySingleton;
import com.prinoza.utils.UIUtils;
import com.prinoza.watch.R;
import com.prinoza.watch.activities.BaseActivity;
import com.prinoza.watch.activities.EpisodeDetailActivity;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.model.Episodes;
import com.prinoza.watch.utils.LogUtils;
import com.prinoza.watch.video.VideoLaunchHelper;
import com.prinoza.watch.views.VideoProgressBarView;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

public class SearchResultsAsset extends GridAsset {

    private static final String TAG = "SearchResultsAsset";
    /**
     * Construction context, whose type decides whether the click handlers act: the card handler
     * casts it to Activity after checking for BaseActivity, and the play-lock handler needs a
     * BaseActivity to launch video.
     */
    private final Context mContext;
    private final TextView mShowName;
    private final TextView mEpisodeName;
    private final TextView mSeasonEpisode;
    /**
     * Parent of the season/episode line, so hiding it removes that whole row for clips.
     */
    private final View mSeasonEpisodeLayout;

    public SearchResultsAsset(Context context) {
        super(context);
        mContext = context;

        LayoutInflater inflator = LayoutInflater.from(context);
        View v = inflator.inflate(R.layout.item_generic_list_asset_kitkat, this);

        mEpisodeImage = (ImageView) v.findViewById(R.id.episode_image_view);
        mEpisodeName = (TextView) v.findViewById(R.id.asset_fullname);
        mShowName = (TextView) v.findViewById(R.id.show_title);
        mSeasonEpisode = (TextView) v.findViewById(R.id.episode_season);
        mPlayLock = (ImageButton) v.findViewById(R.id.login_btn);
        mVideoProgressBarView = (VideoProgressBarView) v.findViewById(R.id.progress_bar);
        mCardView = (CardView) v.findViewById(R.id.content_wrapper);
        mSeasonEpisodeLayout = v.findViewById(R.id.episode_detail_layout);
    }

    private void setTexts() {

        // Long-form titles get the season/episode line; anything else is treated as a clip and its
        // season/episode layout is hidden.
        if (mEpisode.longForm) {
            mShowName.setText(mEpisode.seriesName);
            mEpisodeName.setText(mEpisode.title);
            setSeasonEpisodeNumber();
        } else {
            // CLIPS
            mShowName.setText(mEpisode.seriesName);
            mEpisodeName.setText(mEpisode.title);
            mSeasonEpisodeLayout.setVisibility(GONE);
        }
    }

    /**
     * checkProgress chooses between showing watch progress through setProgress and hiding the
     * progress bar outright. setSeasonEpisodeNumber runs here for every episode, in addition to
     * the long-form call inside setTexts. For clips, its text lands in the layout that setTexts
     * has already hidden.
     */
    public void setData(boolean checkProgress) {
        setTexts();
        setImage();
        setAssetClickListener(false);
        setSeasonEpisodeNumber();
        if (checkProgress) {
            setProgress();
        } else {
            mVideoProgressBarView.setVisibility(GONE);
        }
        setPlayLock();
    }

    private void setSeasonEpisodeNumber() {
        String episodenumber = mEpisode.getSeasonEpisodeString();
        SpannableStringBuilder sb = new SpannableStringBuilder(episodenumber);
        ForegroundColorSpan fcs = new ForegroundColorSpan(mContext.getResources().getColor(R.color.app_text_primary));
        sb.setSpan(fcs, 0, (mEpisode.getSeasonEpisodeString()).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mSeasonEpisode.setText(sb);
        // When there is no season/episode string, the span text is replaced with the upper-cased
        // tvNtvMix; a tvNtvMix of "Movie" shows "MOVIE".
        if (episodenumber.isEmpty()) {
            mSeasonEpisode.setText(mEpisode.tvNtvMix.toUpperCase());
        }
    }

    /***
     * Sets the asset click listener for launching episode detail
     * @param launchedFromShowDetail boolean, If true then this was launched from Show detail page
     */
    @Override
    protected void setAssetClickListener(final boolean launchedFromShowDetail) {
        // The card and the play lock each get a listener only if their view was found in the
        // inflated layout.
        if (mCardView != null) {
            mCardView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only a BaseActivity context proceeds; any other context only logs an error,
                    // because the transition below needs an Activity.
                    if (mContext instanceof BaseActivity) {
                        // Each pair ties a view to a transition name from resources, so the detail
                        // screen can animate the image, card and play lock out of this card.
                        final Pair<View, String> imagePair = Pair.create((View) mEpisodeImage, getResources().getString(R.string.transition_episodeasset_image));
                        final Pair<View, String> cardPair = Pair.create((View) mCardView, getResources().getString(R.string.transition_card_view));
                        final Pair<View, String> playLockPair = Pair.create((View) mPlayLock, getResources().getString(R.string.transition_playlock));
                        ActivityOptionsCompat
                                .makeSceneTransitionAnimation((Activity) mContext, imagePair, cardPair, playLockPair);

                        // Long-form titles use the "episode" feed path and all others use "clip".
                        // The URL is titleFeedURL plus that segment, a slash, the network code and
                        // a title_id query set to thePlatformId; a clip with id 42 ends in
                        // "clip/<network code>?title_id=42".
                        String s = (mEpisode.longForm) ? "episode" : "clip";
                        String finalURL = AEConfigManager.getConfigObject().titleFeedURL + s + "/" + WatchApplication.getFeedNetworkCode(mContext) + "?title_id=" + (mEpisode.thePlatformId);
                        VolleySingleton vs = WatchApplication.getVolleySingleton();
                        StringRequest poiRequest = new StringRequest(Request.Method.GET, finalURL, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {

                                Gson gson = new Gson();
                                // The transition options are built inside the callback, right
                                // before the activity is started.
                                ActivityOptionsCompat options = ActivityOptionsCompat
                                        .makeSceneTransitionAnimation((Activity) mContext, imagePair, cardPair, playLockPair);
                                // The response is parsed as Episodes JSON, and its first episode
                                // replaces mEpisode. After a successful tap, this card therefore
                                // holds the freshly fetched episode.
                                Episodes mEps = gson.fromJson(response, Episodes.class);

                                if (!mEps.episodes.isEmpty()) {
                                    mEpisode = mEps.episodes.get(0);
                                    Intent i = EpisodeDetailActivity.createIntent(mContext, mEpisode.getTypeForFeed(), mEpisode.thePlatformId, mEpisode, launchedFromShowDetail);
                                    // With CLEAR_TOP, if the target activity is already in the
                                    // task, the activities above it are closed instead of a new
                                    // instance being stacked on top.
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                    // The transition bundle is passed only on Lollipop and later,
                                    // where shared-element transitions exist; older versions start
                                    // the activity without it.
                                    if (UIUtils.hasLollipop()) {
                                        mContext.startActivity(i, options.toBundle());
                                    } else {
                                        mContext.startActivity(i);
                                    }
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // A failed request is only logged; the user sees no change.
                                LogUtils.writeErrorLog(TAG, "title feed request failed: " + error);
                            }
                        });
                        RequestQueue queue = vs.getRequestQueue();
                        // Requests go through the application-wide Volley queue, so onResponse
                        // runs later, after onClick has returned.
                        queue.add(poiRequest);
                    } else {
                        LogUtils.writeErrorLog(TAG, "calling activity isnt an instance of base activity");
                    }
                }
            });
        }

        if (mPlayLock != null) {
            mPlayLock.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the same title-feed URL as the card tap from the current mEpisode,
                    // which an earlier card tap may have replaced.
                    String s = (mEpisode.longForm) ? "episode" : "clip";
                    String finalURL = AEConfigManager.getConfigObject().titleFeedURL + s + "/" + WatchApplication.getFeedNetworkCode(mContext) + "?title_id=" + (mEpisode.thePlatformId);
                    LogUtils.writeDebugLog(TAG, "onClick():finalURL:" + finalURL);
                    VolleySingleton vs = WatchApplication.getVolleySingleton();
                    StringRequest poiRequest = new StringRequest(Request.Method.GET, finalURL, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            Gson gson = new Gson();
                            Episodes mEps = gson.fromJson(response, Episodes.class);
                            // Unlike the card tap, this handler leaves mEpisode untouched and
                            // hands the fetched episode straight to VideoLaunchHelper. A context
                            // that is not a BaseActivity is ignored without logging.
                            if (!mEps.episodes.isEmpty()) {
                                Episodes.Episode e2 = mEps.episodes.get(0);
                                if (mContext instanceof BaseActivity) {
                                    new VideoLaunchHelper().launchVideo((BaseActivity) mContext, e2);
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            LogUtils.writeErrorLog(TAG, "title feed request failed: " + error);
                        }
                    });
                    RequestQueue queue = vs.getRequestQueue();
                    queue.add(poiRequest);
                }
            });
        }
    }
}
