/*
 * Binds the view_player_view_vod layout's AspectRatioFrameLayout content frame, the app's
 * ControlView controller and a SubtitleView. Its inflate overload inflates the layout into the
 * required parent and binds that parent, so getRoot returns the parent. bind treats all three
 * views as required and checks them in the order frame, controller, subtitles.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.feature.player.view.ControlView;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SubtitleView;

public final class ViewPlayerViewVodBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AspectRatioFrameLayout exoContentFrame;

  @NonNull
  public final ControlView exoController;

  @NonNull
  public final SubtitleView exoSubtitles;

  private ViewPlayerViewVodBinding(@NonNull View rootView,
      @NonNull AspectRatioFrameLayout exoContentFrame, @NonNull ControlView exoController,
      @NonNull SubtitleView exoSubtitles) {
    this.rootView = rootView;
    this.exoContentFrame = exoContentFrame;
    this.exoController = exoController;
    this.exoSubtitles = exoSubtitles;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerViewVodBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      // A null parent is rejected before inflating, because the layout is attached straight into
      // it and the parent becomes the binding's root.
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_player_view_vod, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPlayerViewVodBinding bind(@NonNull View rootView) {
    // Each required lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.exo_content_frame;
      AspectRatioFrameLayout exoContentFrame = ViewBindings.findChildViewById(rootView, id);
      if (exoContentFrame == null) {
        break missingId;
      }

      id = R.id.exo_controller;
      // Typed as ControlView; a view with this ID but of a different class fails the assignment
      // with ClassCastException, not the missing-view exception.
      ControlView exoController = ViewBindings.findChildViewById(rootView, id);
      if (exoController == null) {
        break missingId;
      }

      id = R.id.exo_subtitles;
      SubtitleView exoSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (exoSubtitles == null) {
        break missingId;
      }

      return new ViewPlayerViewVodBinding(rootView, exoContentFrame, exoController, exoSubtitles);
    }
    // If exo_controller is absent, id holds R.id.exo_controller and the message ends in
    // :id/exo_controller; exo_subtitles is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
