/*
 * Binds the view_control_view_vod layout, a ConstraintLayout of playback controls: play, pause,
 * rewind and fast-forward buttons, an AppTimeBar, time-left and sponsor views, and a set of
 * optional buttons, titles, barriers and guidelines. Fields marked @Nullable hold views that bind
 * looks up without checking, so they stay null when the layout lacks them. @NonNull fields are
 * checked and make bind throw when absent. inflate loads the layout detached, attaches it to
 * parent only on request, then calls bind.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.feature.player.view.AppTimeBar;

public final class ViewControlViewVodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final Barrier barrierBottom;

  @Nullable
  public final Barrier barrierTop;

  @Nullable
  public final MediaRouteButton btnChromecast;

  @NonNull
  public final ImageButton exoFfwd;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final AppTimeBar exoProgress;

  @NonNull
  public final ImageButton exoRew;

  @Nullable
  public final Guideline glTop;

  /**
   * glTrack is required while glTop is optional, so a layout may leave out gl_top but not
   * gl_track.
   */
  @NonNull
  public final Guideline glTrack;

  @Nullable
  public final ImageButton ibCc;

  @Nullable
  public final ImageButton ibMaximise;

  @Nullable
  public final ImageButton ibMenu;

  @Nullable
  public final ImageButton ibMinimize;

  @Nullable
  public final ImageButton ivClose;

  @NonNull
  public final ImageView ivSponsorVc;

  @Nullable
  public final TextView tvEpisodeNumber;

  @Nullable
  public final TextView tvEpisodeTitle;

  @NonNull
  public final TextView tvSponsorVc;

  @NonNull
  public final TextView tvTimeLeft;

  @Nullable
  public final TextView tvTitle;

  private ViewControlViewVodBinding(@NonNull ConstraintLayout rootView,
      @Nullable Barrier barrierBottom, @Nullable Barrier barrierTop,
      @Nullable MediaRouteButton btnChromecast, @NonNull ImageButton exoFfwd,
      @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay, @NonNull AppTimeBar exoProgress,
      @NonNull ImageButton exoRew, @Nullable Guideline glTop, @NonNull Guideline glTrack,
      @Nullable ImageButton ibCc, @Nullable ImageButton ibMaximise, @Nullable ImageButton ibMenu,
      @Nullable ImageButton ibMinimize, @Nullable ImageButton ivClose, @NonNull ImageView ivSponsorVc,
      @Nullable TextView tvEpisodeNumber, @Nullable TextView tvEpisodeTitle,
      @NonNull TextView tvSponsorVc, @NonNull TextView tvTimeLeft, @Nullable TextView tvTitle) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.barrierTop = barrierTop;
    this.btnChromecast = btnChromecast;
    this.exoFfwd = exoFfwd;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoProgress = exoProgress;
    this.exoRew = exoRew;
    this.glTop = glTop;
    this.glTrack = glTrack;
    this.ibCc = ibCc;
    this.ibMaximise = ibMaximise;
    this.ibMenu = ibMenu;
    this.ibMinimize = ibMinimize;
    this.ivClose = ivClose;
    this.ivSponsorVc = ivSponsorVc;
    this.tvEpisodeNumber = tvEpisodeNumber;
    this.tvEpisodeTitle = tvEpisodeTitle;
    this.tvSponsorVc = tvSponsorVc;
    this.tvTimeLeft = tvTimeLeft;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewControlViewVodBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the caller to add the root to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewControlViewVodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent only supplying layout params; addView below attaches it when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_control_view_vod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewControlViewVodBinding bind(@NonNull View rootView) {
    // Optional views may be absent in some layout variants; each required lookup records
    // its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Optional lookups pass the ID directly and skip the null check, leaving id untouched so a
      // later missing required view is still reported under its own ID.
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, R.id.barrierBottom);

      Barrier barrierTop = ViewBindings.findChildViewById(rootView, R.id.barrierTop);

      MediaRouteButton btnChromecast = ViewBindings.findChildViewById(rootView, R.id.btn_chromecast);

      // Required checks run in this order: exo_ffwd, exo_pause, exo_play, exo_progress, exo_rew,
      // gl_track, iv_sponsor_vc, tv_sponsor_vc, tv_time_left; only the first missing one is
      // reported.
      id = R.id.exo_ffwd;
      ImageButton exoFfwd = ViewBindings.findChildViewById(rootView, id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      // A view with ID exo_progress that is not an AppTimeBar fails this assignment with
      // ClassCastException instead of the missing-view exception.
      AppTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageButton exoRew = ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      // Optional lookups mixed in with required ones never stop the sequence; a null glTop lets
      // bind go on to gl_track.
      Guideline glTop = ViewBindings.findChildViewById(rootView, R.id.gl_top);

      id = R.id.gl_track;
      Guideline glTrack = ViewBindings.findChildViewById(rootView, id);
      if (glTrack == null) {
        break missingId;
      }

      // The five ImageButton lookups from ib_cc through iv_close are all optional, and any of them
      // may be null in the result.
      ImageButton ibCc = ViewBindings.findChildViewById(rootView, R.id.ib_cc);

      ImageButton ibMaximise = ViewBindings.findChildViewById(rootView, R.id.ib_maximise);

      ImageButton ibMenu = ViewBindings.findChildViewById(rootView, R.id.ib_menu);

      ImageButton ibMinimize = ViewBindings.findChildViewById(rootView, R.id.ib_minimize);

      ImageButton ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);

      id = R.id.iv_sponsor_vc;
      ImageView ivSponsorVc = ViewBindings.findChildViewById(rootView, id);
      if (ivSponsorVc == null) {
        break missingId;
      }

      // Episode number and title are optional, while the sponsor and time-left texts that follow
      // are required.
      TextView tvEpisodeNumber = ViewBindings.findChildViewById(rootView, R.id.tv_episode_number);

      TextView tvEpisodeTitle = ViewBindings.findChildViewById(rootView, R.id.tv_episode_title);

      id = R.id.tv_sponsor_vc;
      TextView tvSponsorVc = ViewBindings.findChildViewById(rootView, id);
      if (tvSponsorVc == null) {
        break missingId;
      }

      id = R.id.tv_time_left;
      TextView tvTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);

      // The root is cast to ConstraintLayout only after every required view is found; a root of
      // another type throws ClassCastException here.
      return new ViewControlViewVodBinding((ConstraintLayout) rootView, barrierBottom, barrierTop,
          btnChromecast, exoFfwd, exoPause, exoPlay, exoProgress, exoRew, glTop, glTrack, ibCc,
          ibMaximise, ibMenu, ibMinimize, ivClose, ivSponsorVc, tvEpisodeNumber, tvEpisodeTitle,
          tvSponsorVc, tvTimeLeft, tvTitle);
    }
    // If exo_play and iv_sponsor_vc are both missing, the break at exo_play fires first, so only
    // exo_play appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
