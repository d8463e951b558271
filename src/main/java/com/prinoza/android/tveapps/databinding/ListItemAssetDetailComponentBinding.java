/*
 * Wraps the view inflated from list_item_asset_detail_component, whose root is an
 * AssetDetailComponent with no child views bound. Each inflate overload ends in bind, which casts
 * the root and keeps it as the only field.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.feature.detail.AssetDetailComponent;

public final class ListItemAssetDetailComponentBinding implements ViewBinding {
  @NonNull
  private final AssetDetailComponent rootView;

  private ListItemAssetDetailComponentBinding(@NonNull AssetDetailComponent rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AssetDetailComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAssetDetailComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAssetDetailComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; attaching happens by addView when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_asset_detail_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAssetDetailComponentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for any other root type.
    return new ListItemAssetDetailComponentBinding((AssetDetailComponent) rootView);
  }
}
