/*
 * Binds the error_component layout, whose views are inflated directly into a required parent
 * ViewGroup rather than under a root of their own. Its close icon and error text are then looked
 * up under that parent. inflate always attaches, so getRoot hands back the caller's own container
 * and not a new view.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;

public final class ErrorComponentBinding implements ViewBinding {
  /**
   * Holds the container given to inflate or bind, so its concrete type is unknown and it is kept
   * as View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvError;

  private ErrorComponentBinding(@NonNull View rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorComponentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front; without a container there is nothing to inflate into or bind
    // against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // Inflating with a non-null root attaches the layout's views to parent, so both views exist as
    // children of parent before bind searches it.
    inflater.inflate(R.layout.error_component, parent);
    // Passes parent, not the inflated result, so rootView and getRoot refer to the caller's
    // container.
    return bind(parent);
  }

  @NonNull
  public static ErrorComponentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_close is checked before tv_error, so if both are absent the exception names iv_close.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      return new ErrorComponentBinding(rootView, ivClose, tvError);
    }
    // Converts the failing ID to its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
