/*
 * Wraps the view inflated from list_item_event_banner, whose root is an EventBannerView with no
 * child views bound. The inflate overloads end in bind, which casts that root and stores it as the
 * only field.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.component.banner.EventBannerView;

public final class ListItemEventBannerBinding implements ViewBinding {
  @NonNull
  private final EventBannerView rootView;

  private ListItemEventBannerBinding(@NonNull EventBannerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EventBannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEventBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEventBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; addView runs when attachToParent is true and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_event_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEventBannerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an EventBannerView.
    return new ListItemEventBannerBinding((EventBannerView) rootView);
  }
}
