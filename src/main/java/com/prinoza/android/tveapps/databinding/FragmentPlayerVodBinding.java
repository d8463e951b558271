/*
 * Gives typed, final references to the views of the fragment_player_vod layout, so callers can
 * reach them without repeated id lookups. Callers either call inflate, which builds the layout and
 * passes its root to bind, or call bind on a root they already hold. bind looks up each id under
 * the root and throws if any view marked @NonNull is absent. Views marked @Nullable are left null
 * when the layout lacks them. Every field is set once in the private constructor, so an instance
 * never changes after bind returns.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.base.ui.component.SpinnerView;
import com.prinoza.android.tveapps.feature.player.view.PlayerAppBar;
import com.prinoza.android.tveapps.feature.player.view.PlayerView;
import com.prinoza.android.tveapps.feature.player.view.UpNextView;

public final class FragmentPlayerVodBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object as rootPlayerVod.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton adPlayPause;

  @Nullable
  public final Button adSkipper;

  @NonNull
  public final View addContainerClickInterceptor;

  @Nullable
  public final PlayerAppBar appBar;

  @NonNull
  public final Button btnRetry;

  @Nullable
  public final Guideline glEnd;

  @Nullable
  public final Guideline glStart;

  @Nullable
  public final ImageView ivSponsor;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final SpinnerView progress;

  /**
   * The root view itself under a second name, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout rootPlayerVod;

  @Nullable
  public final TextView streamId;

  @Nullable
  public final View touchInterceptor;

  @Nullable
  public final TextView tvDescription;

  @Nullable
  public final TextView tvEpisodeInfo;

  @Nullable
  public final TextView tvGenres;

  @Nullable
  public final TextView tvInfo;

  @Nullable
  public final TextView tvProgramTitle;

  @Nullable
  public final TextView tvSponsor;

  @NonNull
  public final UpNextView upNext;

  private FragmentPlayerVodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton adPlayPause, @Nullable Button adSkipper,
      @NonNull View addContainerClickInterceptor, @Nullable PlayerAppBar appBar,
      @NonNull Button btnRetry, @Nullable Guideline glEnd, @Nullable Guideline glStart,
      @Nullable ImageView ivSponsor, @NonNull PlayerView playerView, @NonNull SpinnerView progress,
      @NonNull ConstraintLayout rootPlayerVod, @Nullable TextView streamId,
      @Nullable View touchInterceptor, @Nullable TextView tvDescription,
      @Nullable TextView tvEpisodeInfo, @Nullable TextView tvGenres, @Nullable TextView tvInfo,
      @Nullable TextView tvProgramTitle, @Nullable TextView tvSponsor, @NonNull UpNextView upNext) {
    this.rootView = rootView;
    this.adPlayPause = adPlayPause;
    this.adSkipper = adSkipper;
    this.addContainerClickInterceptor = addContainerClickInterceptor;
    this.appBar = appBar;
    this.btnRetry = btnRetry;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.ivSponsor = ivSponsor;
    this.playerView = playerView;
    this.progress = progress;
    this.rootPlayerVod = rootPlayerVod;
    this.streamId = streamId;
    this.touchInterceptor = touchInterceptor;
    this.tvDescription = tvDescription;
    this.tvEpisodeInfo = tvEpisodeInfo;
    this.tvGenres = tvGenres;
    this.tvInfo = tvInfo;
    this.tvProgramTitle = tvProgramTitle;
    this.tvSponsor = tvSponsor;
    this.upNext = upNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerVodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerVodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent while
    // addView below does the attaching. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_player_vod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing required view throws even though the root may
    // already be in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerVodBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.ad_play_pause;
      // findChildViewById searches beneath the root; null means no descendant carries this id.
      ImageButton adPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (adPlayPause == null) {
        break missingId;
      }

      // Optional view with no null check: if it is absent, the local stays null and binding
      // carries on.
      id = R.id.ad_skipper;
      Button adSkipper = ViewBindings.findChildViewById(rootView, id);

      id = R.id.add_container_click_interceptor;
      View addContainerClickInterceptor = ViewBindings.findChildViewById(rootView, id);
      if (addContainerClickInterceptor == null) {
        break missingId;
      }

      id = R.id.app_bar;
      PlayerAppBar appBar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.gl_end;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);

      id = R.id.gl_start;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_sponsor;
      ImageView ivSponsor = ViewBindings.findChildViewById(rootView, id);

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      // Required views are checked in lookup order, so only the first missing one is reported,
      // even when several are absent.
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progress;
      SpinnerView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout. That happens before the
      // constructor call repeats the same cast.
      ConstraintLayout rootPlayerVod = (ConstraintLayout) rootView;

      id = R.id.stream_id;
      TextView streamId = ViewBindings.findChildViewById(rootView, id);

      id = R.id.touch_interceptor;
      View touchInterceptor = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_episode_info;
      TextView tvEpisodeInfo = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_genres;
      TextView tvGenres = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_program_title;
      TextView tvProgramTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_sponsor;
      TextView tvSponsor = ViewBindings.findChildViewById(rootView, id);

      id = R.id.up_next;
      UpNextView upNext = ViewBindings.findChildViewById(rootView, id);
      if (upNext == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order. Several share a type, such as
      // the TextViews and the Guidelines, so a swap would still compile.
      return new FragmentPlayerVodBinding((ConstraintLayout) rootView, adPlayPause, adSkipper,
          addContainerClickInterceptor, appBar, btnRetry, glEnd, glStart, ivSponsor, playerView,
          progress, rootPlayerVod, streamId, touchInterceptor, tvDescription, tvEpisodeInfo,
          tvGenres, tvInfo, tvProgramTitle, tvSponsor, upNext);
    }
    // Reached only through a break, so id still holds the id that was just checked. For example,
    // if player_view is absent, id is R.id.player_view and the message ends with its full resource
    // name, of the form package:id/player_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
