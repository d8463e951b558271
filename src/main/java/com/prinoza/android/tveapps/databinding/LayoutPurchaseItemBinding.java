/*
 * Binds three TextViews found inside a parent into which layout_purchase_item is inflated
 * directly. inflate adds the layout's views to the given parent and then binds that parent, so
 * getRoot returns the caller's container rather than a new view. bind looks the views up by id in
 * a fixed order and fails on the first one absent.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;

public final class LayoutPurchaseItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPurchaseDescription;

  @NonNull
  public final TextView tvPurchaseDescriptionCenter;

  private LayoutPurchaseItemBinding(@NonNull View rootView, @NonNull TextView tvPrice,
      @NonNull TextView tvPurchaseDescription, @NonNull TextView tvPurchaseDescriptionCenter) {
    this.rootView = rootView;
    this.tvPrice = tvPrice;
    this.tvPurchaseDescription = tvPurchaseDescription;
    this.tvPurchaseDescriptionCenter = tvPurchaseDescriptionCenter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPurchaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root this inflate attaches the content to parent, and parent then serves as
    // the binding root.
    inflater.inflate(R.layout.layout_purchase_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutPurchaseItemBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_purchase_description;
      TextView tvPurchaseDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseDescription == null) {
        break missingId;
      }

      id = R.id.tv_purchase_description_center;
      TextView tvPurchaseDescriptionCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseDescriptionCenter == null) {
        break missingId;
      }

      return new LayoutPurchaseItemBinding(rootView, tvPrice, tvPurchaseDescription,
          tvPurchaseDescriptionCenter);
    }
    // For example, if tv_purchase_description is absent the lookups stop there and the message
    // ends with its resource name in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
