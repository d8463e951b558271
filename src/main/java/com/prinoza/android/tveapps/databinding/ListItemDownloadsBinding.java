/*
 * Binds the list_item_downloads layout: a ConstraintLayout root with a preview image, a
 * LinearProgressIndicator and five TextViews. Both inflate overloads end in bind, which looks up
 * the seven children by id in a fixed order and throws on the first one absent; only after all are
 * found is the root cast and the binding built.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ListItemDownloadsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final LinearProgressIndicator pbProgress;

  @NonNull
  public final TextView tvActionDelete;

  @NonNull
  public final TextView tvActionPause;

  @NonNull
  public final TextView tvActionResume;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  private ListItemDownloadsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPreview, @NonNull LinearProgressIndicator pbProgress,
      @NonNull TextView tvActionDelete, @NonNull TextView tvActionPause,
      @NonNull TextView tvActionResume, @NonNull TextView tvStatus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.pbProgress = pbProgress;
    this.tvActionDelete = tvActionDelete;
    this.tvActionPause = tvActionPause;
    this.tvActionResume = tvActionResume;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout params; addView follows when attachToParent is true and then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.list_item_downloads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDownloadsBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so the failure message after a break names exactly the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      // The lookup is generic, so a view of another class under this id fails with
      // ClassCastException rather than the missing-view error.
      id = R.id.pb_progress;
      LinearProgressIndicator pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_action_delete;
      TextView tvActionDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvActionDelete == null) {
        break missingId;
      }

      id = R.id.tv_action_pause;
      TextView tvActionPause = ViewBindings.findChildViewById(rootView, id);
      if (tvActionPause == null) {
        break missingId;
      }

      id = R.id.tv_action_resume;
      TextView tvActionResume = ViewBindings.findChildViewById(rootView, id);
      if (tvActionResume == null) {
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

      // The root cast happens only here, after all seven lookups, so a wrong root type surfaces
      // only when every child exists.
      return new ListItemDownloadsBinding((ConstraintLayout) rootView, ivPreview, pbProgress,
          tvActionDelete, tvActionPause, tvActionResume, tvStatus, tvTitle);
    }
    // Example: if pb_progress is absent, the lookups stop after iv_preview, id equals
    // R.id.pb_progress and the message is the prefix plus its package:id/pb_progress resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
