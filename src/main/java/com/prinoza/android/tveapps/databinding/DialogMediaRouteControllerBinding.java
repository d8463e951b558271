/*
 * Gives typed access to the views of the media route controller dialog layout, whose variants hold
 * different sets of views. Both inflate overloads inflate the layout without attaching it, add the
 * root to parent only on request, and hand the root to bind. A missing view is not an error here:
 * each lookup may yield null and is stored as found. The content block, when its id is present, is
 * bound by MediaRouteControllerContentBlockBinding, which does require all of its own views.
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
import com.prinoza.android.tveapps.feature.chromecast.component.ChromecastVolumeController;

/**
 * Binding for R.layout.dialog_media_route_controller. Layouts with the included content block have the other views there; each field absent from a layout is null.
 */
public final class DialogMediaRouteControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final MediaRouteControllerContentBlockBinding contentBlock;

  @Nullable
  public final ImageView ivFrame;

  @Nullable
  public final ImageView ivPlay;

  @Nullable
  public final TextView tvReadyToCast;

  @Nullable
  public final TextView tvSubtitle;

  @Nullable
  public final TextView tvCastDisconnect;

  @Nullable
  public final TextView tvClose;

  @Nullable
  public final Group group;

  @Nullable
  public final ChromecastVolumeController viewVolumeController;

  private DialogMediaRouteControllerBinding(@NonNull ConstraintLayout rootView, @Nullable MediaRouteControllerContentBlockBinding contentBlock, @Nullable ImageView ivFrame, @Nullable ImageView ivPlay, @Nullable TextView tvReadyToCast, @Nullable TextView tvSubtitle, @Nullable TextView tvCastDisconnect, @Nullable TextView tvClose, @Nullable Group group, @Nullable ChromecastVolumeController viewVolumeController) {
    this.rootView = rootView;
    this.contentBlock = contentBlock;
    this.ivFrame = ivFrame;
    this.ivPlay = ivPlay;
    this.tvReadyToCast = tvReadyToCast;
    this.tvSubtitle = tvSubtitle;
    this.tvCastDisconnect = tvCastDisconnect;
    this.tvClose = tvClose;
    this.group = group;
    this.viewVolumeController = viewVolumeController;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no container to build layout params from,
   * and the root is not attached.
   */
  @NonNull
  public static DialogMediaRouteControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMediaRouteControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent,
    // while the attach is left to the addView below; attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_media_route_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMediaRouteControllerBinding bind(@NonNull View rootView) {
    // Checked first, so a null root fails with the argument's name rather than inside one of the
    // lookups.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // When content_block is absent, contentBlock stays null. When it is present, every view inside
    // the block must exist, or the nested bind throws and this bind fails with it.
    View contentBlockRoot = rootView.findViewById(R.id.content_block);
    MediaRouteControllerContentBlockBinding contentBlock = contentBlockRoot == null ? null : MediaRouteControllerContentBlockBinding.bind(contentBlockRoot);
    ImageView ivFrame = ViewBindings.findChildViewById(rootView, R.id.iv_frame);
    ImageView ivPlay = ViewBindings.findChildViewById(rootView, R.id.iv_play);
    TextView tvReadyToCast = ViewBindings.findChildViewById(rootView, R.id.tv_ready_to_cast);
    TextView tvSubtitle = ViewBindings.findChildViewById(rootView, R.id.tv_subtitle);
    TextView tvCastDisconnect = ViewBindings.findChildViewById(rootView, R.id.tv_cast_disconnect);
    TextView tvClose = ViewBindings.findChildViewById(rootView, R.id.tv_close);
    Group group = ViewBindings.findChildViewById(rootView, R.id.group);
    ChromecastVolumeController viewVolumeController = ViewBindings.findChildViewById(rootView, R.id.view_volume_controller);
    // The cast throws ClassCastException if the layout's root is not a ConstraintLayout; the nine
    // view fields go in as found, null or not.
    return new DialogMediaRouteControllerBinding((ConstraintLayout) rootView, contentBlock, ivFrame, ivPlay, tvReadyToCast, tvSubtitle, tvCastDisconnect, tvClose, group, viewVolumeController);
  }
}
