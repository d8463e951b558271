/*
 * Binds the logo, list, title and subtitle views of the swimlane_horizontal layout. The single
 * inflate overload requires a parent, inflates the layout straight into it, and binds the parent
 * itself, so getRoot returns that parent rather than a new view. bind looks up four required
 * descendants in a fixed order: logo, list, subtitle, title. It throws on the first one that is
 * missing.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;

public final class SwimlaneHorizontalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private SwimlaneHorizontalBinding(@NonNull View rootView, @NonNull ImageView imgLogo,
      @NonNull RecyclerView rvList, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.rvList = rvList;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SwimlaneHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this LayoutInflater overload attaches the inflated views to parent,
    // which is why parent, not the return value, is passed to bind.
    inflater.inflate(R.layout.swimlane_horizontal, parent);
    return bind(parent);
  }

  @NonNull
  public static SwimlaneHorizontalBinding bind(@NonNull View rootView) {
    // Each required lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SwimlaneHorizontalBinding(rootView, imgLogo, rvList, tvSubtitle, tvTitle);
    }
    // Reached only through a break, so id still holds the last ID tried; a missing rv_list, for
    // example, gives a message ending in :id/rv_list, and tv_subtitle and tv_title are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
