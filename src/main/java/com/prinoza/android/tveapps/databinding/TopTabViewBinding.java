/*
 * Binds the top_tab_view layout and exposes its FrameLayout root twice, as getRoot and as tabRoot,
 * along with two text views for the selected and unselected states. Both inflate overloads lead to
 * bind. bind casts the root first and then looks up the two text views in order.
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

public final class TopTabViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout tabRoot;

  @NonNull
  public final TextView tvSelected;

  @NonNull
  public final TextView tvUnselected;

  private TopTabViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout tabRoot,
      @NonNull TextView tvSelected, @NonNull TextView tvUnselected) {
    this.rootView = rootView;
    this.tabRoot = tabRoot;
    this.tvSelected = tvSelected;
    this.tvUnselected = tvUnselected;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params, so a null parent with
    // attachToParent false yields a free-standing tab.
    View root = inflater.inflate(R.layout.top_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopTabViewBinding bind(@NonNull View rootView) {
    // The root view doubles as the tab root; each required lookup records its ID
    // so a missing view can be reported by name.
    FrameLayout tabRoot = (FrameLayout) rootView;

    int id;
    // The cast to FrameLayout above runs before any lookup, so a root of another type fails with
    // ClassCastException even when both text views exist.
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

      // tabRoot and rootView are the same object, so changes made through either field affect a
      // single view.
      return new TopTabViewBinding((FrameLayout) rootView, tabRoot, tvSelected, tvUnselected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
