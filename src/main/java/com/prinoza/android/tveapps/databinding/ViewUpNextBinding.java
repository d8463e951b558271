/*
 * Binds the view_up_next layout: a preview image, a ProgressBar named for watch progress, and two
 * title texts. inflate requires a parent, inflates the layout into it and binds that parent, so
 * the binding's root is the caller's container. bind checks four required views in order and
 * throws for the first one missing.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;

public final class ViewUpNextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivPreviewImage;

  @NonNull
  public final ProgressBar lpiWatchProgress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoTitle;

  private ViewUpNextBinding(@NonNull View rootView, @NonNull ImageView ivPreviewImage,
      @NonNull ProgressBar lpiWatchProgress, @NonNull TextView tvTitle,
      @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.ivPreviewImage = ivPreviewImage;
    this.lpiWatchProgress = lpiWatchProgress;
    this.tvTitle = tvTitle;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUpNextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent because the root argument is non-null; the return value is not kept,
    // since parent itself is bound next.
    inflater.inflate(R.layout.view_up_next, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewUpNextBinding bind(@NonNull View rootView) {
    // Each required lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_preview_image;
      ImageView ivPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewImage == null) {
        break missingId;
      }

      id = R.id.lpi_watch_progress;
      // The lookup is typed as ProgressBar; a view of another class under this ID throws
      // ClassCastException at the assignment.
      ProgressBar lpiWatchProgress = ViewBindings.findChildViewById(rootView, id);
      if (lpiWatchProgress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      return new ViewUpNextBinding(rootView, ivPreviewImage, lpiWatchProgress, tvTitle,
          tvVideoTitle);
    }
    // With the preview image and progress bar present but tv_title absent, the message ends in
    // :id/tv_title, and tv_video_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
