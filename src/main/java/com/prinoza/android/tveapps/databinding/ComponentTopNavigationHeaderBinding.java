/*
 * Gives typed access to the eleven views of the top navigation header layout, which inflates
 * straight into a caller's ViewGroup instead of under a root of its own. inflate adds the layout's
 * views to the given parent and then binds that parent, so the parent becomes the binding's root.
 * bind looks the views up by id one after another. It keeps the current id in a local so that the
 * first absent view can be named in a NullPointerException. When every view is found, each field
 * is set once and is final.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;

/**
 * Binds views that inflate places directly into the caller's parent (a TopNavHeader). getRoot returns that parent.
 */
public final class ComponentTopNavigationHeaderBinding implements ViewBinding {
  /**
   * Typed as a plain View because bind accepts any view and makes no cast, unlike the bindings
   * whose root must be a ConstraintLayout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View background;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChannelLogo;

  @NonNull
  public final ImageView ivChannelLogoCenter;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleCenter;

  @NonNull
  public final TextView tvAuthText;

  @NonNull
  public final TextView signedInText;

  @NonNull
  public final ImageView mvpdLogo;

  @NonNull
  public final ImageView ivOptions;

  @NonNull
  public final MediaRouteButton btnChromecast;

  private ComponentTopNavigationHeaderBinding(@NonNull View rootView, @NonNull View background, @NonNull ImageView ivBack, @NonNull ImageView ivChannelLogo, @NonNull ImageView ivChannelLogoCenter, @NonNull TextView tvTitle, @NonNull TextView tvTitleCenter, @NonNull TextView tvAuthText, @NonNull TextView signedInText, @NonNull ImageView mvpdLogo, @NonNull ImageView ivOptions, @NonNull MediaRouteButton btnChromecast) {
    this.rootView = rootView;
    this.background = background;
    this.ivBack = ivBack;
    this.ivChannelLogo = ivChannelLogo;
    this.ivChannelLogoCenter = ivChannelLogoCenter;
    this.tvTitle = tvTitle;
    this.tvTitleCenter = tvTitleCenter;
    this.tvAuthText = tvAuthText;
    this.signedInText = signedInText;
    this.mvpdLogo = mvpdLogo;
    this.ivOptions = ivOptions;
    this.btnChromecast = btnChromecast;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, since the views are added to it; a null parent fails at
   * the check below with the message "parent" before the inflater runs.
   */
  @NonNull
  public static ComponentTopNavigationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Given a non-null root and no attach flag, the inflater attaches the views to parent and
    // returns parent, so the return value is not needed and parent is bound instead.
    inflater.inflate(R.layout.component_top_navigation_header, parent);
    return bind(parent);
  }

  /**
   * For example, if background through iv_channel_logo_center are found but tv_title is not, id
   * still holds R.id.tv_title when the block is left and the message names tv_title;
   * tv_title_center and the later ids are never looked up.
   */
  @NonNull
  public static ComponentTopNavigationHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_channel_logo;
      ImageView ivChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelLogo == null) {
        break missingId;
      }

      id = R.id.iv_channel_logo_center;
      ImageView ivChannelLogoCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelLogoCenter == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_center;
      TextView tvTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCenter == null) {
        break missingId;
      }

      id = R.id.tv_auth_text;
      TextView tvAuthText = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthText == null) {
        break missingId;
      }

      id = R.id.signed_in_text;
      TextView signedInText = ViewBindings.findChildViewById(rootView, id);
      if (signedInText == null) {
        break missingId;
      }

      id = R.id.mvpd_logo;
      ImageView mvpdLogo = ViewBindings.findChildViewById(rootView, id);
      if (mvpdLogo == null) {
        break missingId;
      }

      id = R.id.iv_options;
      ImageView ivOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivOptions == null) {
        break missingId;
      }

      id = R.id.btn_chromecast;
      MediaRouteButton btnChromecast = ViewBindings.findChildViewById(rootView, id);
      if (btnChromecast == null) {
        break missingId;
      }

      return new ComponentTopNavigationHeaderBinding(rootView, background, ivBack, ivChannelLogo, ivChannelLogoCenter, tvTitle, tvTitleCenter, tvAuthText, signedInText, mvpdLogo, ivOptions, btnChromecast);
    }
    // getResourceName yields the id's full package:type/entry name, which the message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
