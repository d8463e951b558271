/*
 * Wraps the select_option_row layout, whose root is itself a SelectOptionRow, so the binding's
 * root and its row field point at one view. Both inflate overloads end in bind, which can also
 * wrap a row that already exists.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.feature.player.view.SelectOptionRow;

public final class SelectOptionRowBinding implements ViewBinding {
  @NonNull
  private final SelectOptionRow rootView;

  @NonNull
  public final SelectOptionRow row;

  private SelectOptionRowBinding(@NonNull SelectOptionRow rootView, @NonNull SelectOptionRow row) {
    this.rootView = rootView;
    this.row = row;
  }

  @Override
  @NonNull
  public SelectOptionRow getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectOptionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectOptionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params; addView below
    // attaches the row only when the caller asks.
    View root = inflater.inflate(R.layout.select_option_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectOptionRowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException unless rootView is a SelectOptionRow, and the same
    // instance is then stored as both root and row.
    SelectOptionRow row = (SelectOptionRow) rootView;

    return new SelectOptionRowBinding((SelectOptionRow) rootView, row);
  }
}
