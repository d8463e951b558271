/*
 * Wraps the list_item_purchase layout, whose root is a PurchaseItem, giving callers that root
 * typed through getRoot. inflate never attaches during inflation; it adds the view to the parent
 * afterwards only when asked, then delegates to bind.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.feature.login.purchase.PurchaseItem;

public final class ListItemPurchaseBinding implements ViewBinding {
    @NonNull
    private final PurchaseItem rootView;

  private ListItemPurchaseBinding(@NonNull PurchaseItem rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PurchaseItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPurchaseBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Only a null check and a cast; a view that is not a PurchaseItem triggers ClassCastException.
    return new ListItemPurchaseBinding((PurchaseItem) rootView);
  }
}
