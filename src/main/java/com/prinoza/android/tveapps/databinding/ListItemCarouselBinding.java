/*
 * Wraps the view inflated from list_item_carousel, whose root is a ComposeView; no child views are
 * bound, so any content is set on that root. inflate ends in bind, which casts and stores it.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.prinoza.android.tveapps.R;

public final class ListItemCarouselBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private ListItemCarouselBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; addView runs when attachToParent is true and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCarouselBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new ListItemCarouselBinding((ComposeView) rootView);
  }
}
