/*
 * Binds the episode card layout, whose views inflate attaches directly to the parent it is given,
 * so that parent is what bind searches and what the binding holds. The only inflate form demands a
 * parent, since without one there is no view of the card's own to return. bind looks up twelve
 * children in a fixed order and builds the binding only when every one is present; the first
 * missing one stops the search with a NullPointerException naming its resource. Custom and
 * platform view types are found the same way.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.component.button.downloads.DownloadView;

/**
 * Binds views that inflate places directly into the caller's parent (an EpisodeCard). getRoot returns that parent.
 */
public final class CardEpisodeBinding implements ViewBinding {
  /**
   * Typed as View because it is whichever parent or view was given, not a root created by this
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ProgressBar pbWatchProgress;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvEpisodeNumber;

  @NonNull
  public final TextView tvEpisodeName;

  @NonNull
  public final TextView tvEpisodeInfo;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivMyList;

  @NonNull
  public final DownloadView ivDownload;

  @NonNull
  public final ImageView sponsorLogo;

  /**
   * A constraint Group controls the visibility of the views it references; the binding finds it by
   * id like any other child.
   */
  @NonNull
  public final Group sponsorGroup;

  private CardEpisodeBinding(@NonNull View rootView, @NonNull ImageView ivPreview, @NonNull ProgressBar pbWatchProgress, @NonNull ImageView ivPlay, @NonNull TextView tvEpisodeNumber, @NonNull TextView tvEpisodeName, @NonNull TextView tvEpisodeInfo, @NonNull TextView tvDescription, @NonNull ImageView ivExpand, @NonNull ImageView ivMyList, @NonNull DownloadView ivDownload, @NonNull ImageView sponsorLogo, @NonNull Group sponsorGroup) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.pbWatchProgress = pbWatchProgress;
    this.ivPlay = ivPlay;
    this.tvEpisodeNumber = tvEpisodeNumber;
    this.tvEpisodeName = tvEpisodeName;
    this.tvEpisodeInfo = tvEpisodeInfo;
    this.tvDescription = tvDescription;
    this.ivExpand = ivExpand;
    this.ivMyList = ivMyList;
    this.ivDownload = ivDownload;
    this.sponsorLogo = sponsorLogo;
    this.sponsorGroup = sponsorGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull does not stop Java callers from passing null, so this check fails fast with the
    // parameter's name instead of later in the inflater or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and returns parent, so its
    // result is not needed.
    inflater.inflate(R.layout.card_episode, parent);
    // Binding parent works because the card's views now sit among its children.
    return bind(parent);
  }

  @NonNull
  public static CardEpisodeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so on a break the message below names the first missing
    // view.
    missingId: {
      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.pb_watch_progress;
      ProgressBar pbWatchProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbWatchProgress == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_episode_number;
      TextView tvEpisodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeNumber == null) {
        break missingId;
      }

      id = R.id.tv_episode_name;
      TextView tvEpisodeName = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeName == null) {
        break missingId;
      }

      id = R.id.tv_episode_info;
      TextView tvEpisodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeInfo == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_my_list;
      ImageView ivMyList = ViewBindings.findChildViewById(rootView, id);
      if (ivMyList == null) {
        break missingId;
      }

      id = R.id.iv_download;
      // A view under iv_download of another type throws ClassCastException at this assignment
      // instead of reaching the missing-id path.
      DownloadView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.sponsor_logo;
      ImageView sponsorLogo = ViewBindings.findChildViewById(rootView, id);
      if (sponsorLogo == null) {
        break missingId;
      }

      id = R.id.sponsor_group;
      Group sponsorGroup = ViewBindings.findChildViewById(rootView, id);
      if (sponsorGroup == null) {
        break missingId;
      }

      // No root cast is needed here, since the field is a plain View.
      return new CardEpisodeBinding(rootView, ivPreview, pbWatchProgress, ivPlay, tvEpisodeNumber, tvEpisodeName, tvEpisodeInfo, tvDescription, ivExpand, ivMyList, ivDownload, sponsorLogo, sponsorGroup);
    }
    // getResourceName gives the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
