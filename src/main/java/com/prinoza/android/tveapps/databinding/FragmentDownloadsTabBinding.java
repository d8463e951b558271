/*
 * Gives typed access to the downloads tab layout's two required views, an error component and a
 * RecyclerView, under a ConstraintLayout root. inflate creates the root unattached, adds it to
 * parent only on request, and binds it. bind checks error before rv_download and throws a
 * NullPointerException naming the first of the two that has no view.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.component.error.ErrorComponent;

/**
 * Binding for R.layout.fragment_downloads_tab: the downloads list under a no-connection error.
 */
public final class FragmentDownloadsTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ErrorComponent error;

  @NonNull
  public final RecyclerView rvDownload;

  private FragmentDownloadsTabBinding(@NonNull ConstraintLayout rootView, @NonNull ErrorComponent error, @NonNull RecyclerView rvDownload) {
    this.rootView = rootView;
    this.error = error;
    this.rvDownload = rvDownload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the attach is done by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_downloads_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadsTabBinding bind(@NonNull View rootView) {
    int id;
    // If both views are missing, error is checked first, so the message names error and not
    // rv_download.
    missingId: {
      id = R.id.error;
      ErrorComponent error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.rv_download;
      RecyclerView rvDownload = ViewBindings.findChildViewById(rootView, id);
      if (rvDownload == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentDownloadsTabBinding((ConstraintLayout) rootView, error, rvDownload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
