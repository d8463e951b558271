/*
 * Binds the list_item_setting layout, a ConstraintLayout row with a title, an arrow icon, a switch
 * and a divider. inflate builds the view tree and delegates to bind, which finds the four children
 * by id in order and returns a binding only when every one is present. A missing child stops the
 * search and raises an exception naming its resource id.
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
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ListItemSettingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so any view class carrying the divider id satisfies the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final SwitchMaterial swButton;

    @NonNull
    public final TextView tvTitle;

  private ListItemSettingBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView ivArrow, @NonNull SwitchMaterial swButton, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivArrow = ivArrow;
    this.swButton = swButton;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is updated before each lookup, so on break it holds the id of the child that was not
    // found.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.sw_button;
      // The cast to SwitchMaterial is inferred from the assignment, so a different widget type
      // under sw_button throws ClassCastException rather than being reported as missing.
      SwitchMaterial swButton = ViewBindings.findChildViewById(rootView, id);
      if (swButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ListItemSettingBinding((ConstraintLayout) rootView, divider, ivArrow, swButton,
          tvTitle);
    }
    // Builds the message from the full resource name, so a missing title is reported by a name
    // ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
