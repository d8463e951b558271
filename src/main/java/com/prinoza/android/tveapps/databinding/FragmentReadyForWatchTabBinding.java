/*
 * Holds typed references to the fragment_ready_for_watch_tab layout: a button, an icon, a
 * RecyclerView and a text view inside a ConstraintLayout root. inflate builds the layout and
 * passes its root to bind. bind requires all four views and throws for the first one absent.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;

public final class FragmentReadyForWatchTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFind;

  @NonNull
  public final ImageView iconEmpty;

  @NonNull
  public final RecyclerView rvDownload;

  @NonNull
  public final TextView tvEmpty;

  private FragmentReadyForWatchTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFind, @NonNull ImageView iconEmpty, @NonNull RecyclerView rvDownload,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnFind = btnFind;
    this.iconEmpty = iconEmpty;
    this.rvDownload = rvDownload;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReadyForWatchTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadyForWatchTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attaching can follow only when asked; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ready_for_watch_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReadyForWatchTabBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    missingId: {
      // Each lookup searches beneath the root; the order btn_find, icon_empty, rv_download,
      // tv_empty decides which missing id gets reported.
      id = R.id.btn_find;
      Button btnFind = ViewBindings.findChildViewById(rootView, id);
      if (btnFind == null) {
        break missingId;
      }

      id = R.id.icon_empty;
      ImageView iconEmpty = ViewBindings.findChildViewById(rootView, id);
      if (iconEmpty == null) {
        break missingId;
      }

      id = R.id.rv_download;
      RecyclerView rvDownload = ViewBindings.findChildViewById(rootView, id);
      if (rvDownload == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root is cast here, so a non-ConstraintLayout root throws ClassCastException only after
      // all four views were found.
      return new FragmentReadyForWatchTabBinding((ConstraintLayout) rootView, btnFind, iconEmpty,
          rvDownload, tvEmpty);
    }
    // For example, if only rv_download is missing, id is R.id.rv_download and the message ends
    // with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
