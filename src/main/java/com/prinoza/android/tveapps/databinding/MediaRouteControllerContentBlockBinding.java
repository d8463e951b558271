/*
 * Gives typed access to the seven views of the cast controller content block, and all seven are
 * required. The dialog binding calls bind on the included block's root when it finds one, so any
 * view missing here makes that dialog's bind throw too. inflate offers the same block on its own:
 * it creates the block unattached and adds it to parent only on request. bind looks the views up
 * in order and names the first absent id in a NullPointerException.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;

/**
 * Binding for R.layout.media_route_controller__content_block: the cast controller body.
 */
public final class MediaRouteControllerContentBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvReadyToCast;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvCastDisconnect;

  @NonNull
  public final TextView tvClose;

  /**
   * A ConstraintLayout Group, a helper that sets the visibility of the views it references. It
   * must still exist as a view with id group for bind to succeed.
   */
  @NonNull
  public final Group group;

  private MediaRouteControllerContentBlockBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFrame, @NonNull ImageView ivPlay, @NonNull TextView tvReadyToCast, @NonNull TextView tvSubtitle, @NonNull TextView tvCastDisconnect, @NonNull TextView tvClose, @NonNull Group group) {
    this.rootView = rootView;
    this.ivFrame = ivFrame;
    this.ivPlay = ivPlay;
    this.tvReadyToCast = tvReadyToCast;
    this.tvSubtitle = tvSubtitle;
    this.tvCastDisconnect = tvCastDisconnect;
    this.tvClose = tvClose;
    this.group = group;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaRouteControllerContentBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaRouteControllerContentBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the attach is done by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.media_route_controller__content_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaRouteControllerContentBlockBinding bind(@NonNull View rootView) {
    int id;
    // If iv_frame and iv_play are found but tv_ready_to_cast is not, id stays
    // R.id.tv_ready_to_cast and the message names it; the four ids after it go unchecked.
    missingId: {
      id = R.id.iv_frame;
      ImageView ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_ready_to_cast;
      TextView tvReadyToCast = ViewBindings.findChildViewById(rootView, id);
      if (tvReadyToCast == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_cast_disconnect;
      TextView tvCastDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvCastDisconnect == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the block's root is not a ConstraintLayout.
      return new MediaRouteControllerContentBlockBinding((ConstraintLayout) rootView, ivFrame, ivPlay, tvReadyToCast, tvSubtitle, tvCastDisconnect, tvClose, group);
    }
    // getResourceName turns the first missing id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
