/*
 * Binds the list_item_download layout: a ConstraintLayout root holding a preview image, three
 * TextViews and a DownloadView. Both inflate overloads end in bind, which casts the root first and
 * then looks up the five children by id in a fixed order, throwing on the first that is absent.
 * The root is exposed both through getRoot and as the public card field.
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
import com.prinoza.android.tveapps.component.button.downloads.DownloadView;

public final class ListItemDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same ConstraintLayout as rootView.
   */
  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final AppCompatImageView ivPreview;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final DownloadView viewDownload;

  private ListItemDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout card, @NonNull AppCompatImageView ivPreview,
      @NonNull TextView tvError, @NonNull TextView tvStatus, @NonNull TextView tvTitle,
      @NonNull DownloadView viewDownload) {
    this.rootView = rootView;
    this.card = card;
    this.ivPreview = ivPreview;
    this.tvError = tvError;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.viewDownload = viewDownload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the parent only supplies layout params; addView runs when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDownloadBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; after a break it names the missing view for the message
    // below.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child exists.
      ConstraintLayout card = (ConstraintLayout) rootView;

      id = R.id.iv_preview;
      AppCompatImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_download;
      DownloadView viewDownload = ViewBindings.findChildViewById(rootView, id);
      if (viewDownload == null) {
        break missingId;
      }

      return new ListItemDownloadBinding((ConstraintLayout) rootView, card, ivPreview, tvError,
          tvStatus, tvTitle, viewDownload);
    }
    // Example: a layout with iv_preview and tv_error but no tv_status stops at the third lookup,
    // id is R.id.tv_status, and the exception reads the prefix followed by its
    // package:id/tv_status name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
