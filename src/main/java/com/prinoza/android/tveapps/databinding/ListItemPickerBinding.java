/*
 * Wraps the list_item_picker layout, whose root is a PickerComponent. bind casts that root once
 * and stores it in both rootView and the public picker field, so the two fields refer to the same
 * view.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.component.picker.PickerComponent;

public final class ListItemPickerBinding implements ViewBinding {
    @NonNull
    private final PickerComponent rootView;

    /**
     * Same object as the root; provided so callers can reach the picker by name.
     */
    @NonNull
    public final PickerComponent picker;

  private ListItemPickerBinding(@NonNull PickerComponent rootView, @NonNull PickerComponent picker) {
    this.rootView = rootView;
    this.picker = picker;
  }

  @Override
  @NonNull
  public PickerComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPickerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the picker, so no child lookup by id takes place and no missing-view
    // error can occur here.
    PickerComponent picker = (PickerComponent) rootView;

    return new ListItemPickerBinding((PickerComponent) rootView, picker);
  }
}
