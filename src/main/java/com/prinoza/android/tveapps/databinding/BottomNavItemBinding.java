/*
 * Binds one bottom navigation tab's layout to its icon, label and pin views. inflate creates the
 * tree detached and, if asked, adds it to the parent itself; then bind looks up the three children
 * in turn. The binding exists only if all three are found, and the first absent one ends the
 * search with a NullPointerException naming its resource.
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

/**
 * Binding for R.layout.bottom_nav_item: one tab of the bottom navigation bar.
 */
public final class BottomNavItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvPin;

  private BottomNavItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon, @NonNull TextView text, @NonNull TextView tvPin) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
    this.tvPin = tvPin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater; passing true with a
    // null parent throws there.
    View root = inflater.inflate(R.layout.bottom_nav_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNavItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Checked last, so a layout that has icon and text but lacks tv_pin produces a message
      // naming tv_pin.
      id = R.id.tv_pin;
      TextView tvPin = ViewBindings.findChildViewById(rootView, id);
      if (tvPin == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a different root type in the layout throws
      // ClassCastException here.
      return new BottomNavItemBinding((ConstraintLayout) rootView, icon, text, tvPin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
