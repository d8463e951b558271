/*
 * Binds the list_item_media_route layout: a ConstraintLayout root holding an icon and two text
 * views for a media route row. inflate creates the view tree and passes it to bind, which looks up
 * each child by id and builds the binding only when all are present. Otherwise it stops at the
 * first missing one and throws, naming that view's resource id.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;

public final class ListItemMediaRouteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivMediaRouteIcon;

    @NonNull
    public final TextView tvCastDeviceName;

    @NonNull
    public final TextView tvCastTitle;

  private ListItemMediaRouteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMediaRouteIcon, @NonNull TextView tvCastDeviceName,
      @NonNull TextView tvCastTitle) {
    this.rootView = rootView;
    this.ivMediaRouteIcon = ivMediaRouteIcon;
    this.tvCastDeviceName = tvCastDeviceName;
    this.tvCastTitle = tvCastTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMediaRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMediaRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_media_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMediaRouteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The labelled block lets every failed lookup jump to one shared error path while id still
    // holds the id that failed; for example, if tv_cast_device_name is absent, id is left at that
    // id and the icon already found is discarded.
    missingId: {
      id = R.id.iv_media_route_icon;
      ImageView ivMediaRouteIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaRouteIcon == null) {
        break missingId;
      }

      id = R.id.tv_cast_device_name;
      TextView tvCastDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvCastDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_cast_title;
      TextView tvCastTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCastTitle == null) {
        break missingId;
      }

      return new ListItemMediaRouteBinding((ConstraintLayout) rootView, ivMediaRouteIcon,
          tvCastDeviceName, tvCastTitle);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
