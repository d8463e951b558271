/*
 * Wraps the view inflated from grid_list_item_standard_card, whose root is a StandardCard and
 * which exposes no child views. Each inflate path ends in bind, which casts that root and stores
 * it as the only state.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.component.card.StandardCard;

public final class GridListItemStandardCardBinding implements ViewBinding {
  @NonNull
  private final StandardCard rootView;

  private GridListItemStandardCardBinding(@NonNull StandardCard rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public StandardCard getRoot() {
    return rootView;
  }

  @NonNull
  public static GridListItemStandardCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridListItemStandardCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached by addView afterwards, and
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.grid_list_item_standard_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridListItemStandardCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a StandardCard.
    return new GridListItemStandardCardBinding((StandardCard) rootView);
  }
}
