/*
 * Binds the list_item_ready_to_watch layout: a ConstraintLayout root that also serves as the card,
 * holding four image views and four text views for one episode row. inflate creates the tree and
 * delegates to bind, which resolves each child by id in a fixed order and constructs the binding
 * only after all eight are found. The first lookup that returns null ends the search, and the
 * method throws an exception naming that id.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;

public final class ListItemReadyToWatchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the same object as rootView, since bind takes it by casting the root rather than
     * by id lookup.
     */
    @NonNull
    public final ConstraintLayout card;

    @NonNull
    public final AppCompatImageView ivExpand;

    @NonNull
    public final AppCompatImageView ivPlay;

    @NonNull
    public final AppCompatImageView ivPreview;

    @NonNull
    public final AppCompatImageView ivTrash;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvEpisodeInfo;

    @NonNull
    public final TextView tvEpisodeName;

    @NonNull
    public final TextView tvEpisodeNumber;

  private ListItemReadyToWatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout card, @NonNull AppCompatImageView ivExpand,
      @NonNull AppCompatImageView ivPlay, @NonNull AppCompatImageView ivPreview,
      @NonNull AppCompatImageView ivTrash, @NonNull TextView tvDescription,
      @NonNull TextView tvEpisodeInfo, @NonNull TextView tvEpisodeName,
      @NonNull TextView tvEpisodeNumber) {
    this.rootView = rootView;
    this.card = card;
    this.ivExpand = ivExpand;
    this.ivPlay = ivPlay;
    this.ivPreview = ivPreview;
    this.ivTrash = ivTrash;
    this.tvDescription = tvDescription;
    this.tvEpisodeInfo = tvEpisodeInfo;
    this.tvEpisodeName = tvEpisodeName;
    this.tvEpisodeNumber = tvEpisodeNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemReadyToWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemReadyToWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_ready_to_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemReadyToWatchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each failed lookup breaks out of this labelled block with id set to the view that was
    // missing, so a single throw after the block reports it.
    missingId: {
      // The card is the root itself, so it needs no lookup and can't be missing.
      ConstraintLayout card = (ConstraintLayout) rootView;

      // Lookups run in this order; if, say, both iv_play and tv_description are absent, only
      // iv_play is reported because the search stops at the first null.
      id = R.id.iv_expand;
      AppCompatImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      AppCompatImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_trash;
      AppCompatImageView ivTrash = ViewBindings.findChildViewById(rootView, id);
      if (ivTrash == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_episode_info;
      TextView tvEpisodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeInfo == null) {
        break missingId;
      }

      id = R.id.tv_episode_name;
      TextView tvEpisodeName = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeName == null) {
        break missingId;
      }

      id = R.id.tv_episode_number;
      TextView tvEpisodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeNumber == null) {
        break missingId;
      }

      // Reached only when all eight children were found; the root is passed twice in effect, once
      // as the root and once as card.
      return new ListItemReadyToWatchBinding((ConstraintLayout) rootView, card, ivExpand, ivPlay,
          ivPreview, ivTrash, tvDescription, tvEpisodeInfo, tvEpisodeName, tvEpisodeNumber);
    }
    // Converts the failing id into its resource name so the message identifies the view rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
