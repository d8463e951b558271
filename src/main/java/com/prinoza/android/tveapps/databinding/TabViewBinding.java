/*
 * Binds the tab_view layout: a FrameLayout root holding two text views, one named for the selected
 * state and one for the unselected state. inflate loads the layout without attaching it, adds it
 * to parent only on request, and hands it to bind. bind finds both text views and casts the root.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;

public final class TabViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvSelected;

  @NonNull
  public final TextView tvUnselected;

  private TabViewBinding(@NonNull FrameLayout rootView, @NonNull TextView tvSelected,
      @NonNull TextView tvUnselected) {
    this.rootView = rootView;
    this.tvSelected = tvSelected;
    this.tvUnselected = tvUnselected;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached still uses parent to build layout params; addView then attaches the tab
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabViewBinding bind(@NonNull View rootView) {
    // Each required lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_selected;
      TextView tvSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected == null) {
        break missingId;
      }

      id = R.id.tv_unselected;
      TextView tvUnselected = ViewBindings.findChildViewById(rootView, id);
      if (tvUnselected == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws ClassCastException here, after
      // both lookups have succeeded.
      return new TabViewBinding((FrameLayout) rootView, tvSelected, tvUnselected);
    }
    // If tv_selected is missing, id never advances to tv_unselected, so the message names
    // tv_selected.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
