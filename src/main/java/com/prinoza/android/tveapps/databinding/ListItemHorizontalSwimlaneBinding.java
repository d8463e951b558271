/*
 * Wraps the inflated list_item_horizontal_swimlane layout, whose root is itself a
 * HorizontalSwimlane, so callers get that view typed without any lookups. Both inflate overloads
 * funnel into bind, which only checks for null and casts; no child views are looked up.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.component.HorizontalSwimlane;

public final class ListItemHorizontalSwimlaneBinding implements ViewBinding {
    @NonNull
    private final HorizontalSwimlane rootView;

  private ListItemHorizontalSwimlaneBinding(@NonNull HorizontalSwimlane rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HorizontalSwimlane getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHorizontalSwimlaneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHorizontalSwimlaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params; attaching,
    // when asked, is done separately with addView.
    View root = inflater.inflate(R.layout.list_item_horizontal_swimlane, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHorizontalSwimlaneBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if a view other than a HorizontalSwimlane is passed.
    return new ListItemHorizontalSwimlaneBinding((HorizontalSwimlane) rootView);
  }
}
