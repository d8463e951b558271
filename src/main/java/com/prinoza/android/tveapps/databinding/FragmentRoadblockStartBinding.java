/*
 * Holds typed references to the views of the fragment_roadblock_start layout: a button, a logo,
 * five text views and an overlay view. inflate builds the layout and passes its root to bind. bind
 * requires every view, casts the root to ConstraintLayout, and passes the same root both as the
 * private root and as rootLoginIndex. It throws on the first lookup that comes back empty.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;

public final class FragmentRoadblockStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStartFreeTrial;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ConstraintLayout rootLoginIndex;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceDescription;

  @NonNull
  public final TextView tvSignIn;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as plain View, so the lookup accepts any view type carrying view_overlay.
   */
  @NonNull
  public final View viewOverlay;

  private FragmentRoadblockStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnStartFreeTrial, @NonNull ImageView ivLogo,
      @NonNull ConstraintLayout rootLoginIndex, @NonNull TextView tvDescription,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceDescription, @NonNull TextView tvSignIn,
      @NonNull TextView tvTitle, @NonNull View viewOverlay) {
    this.rootView = rootView;
    this.btnStartFreeTrial = btnStartFreeTrial;
    this.ivLogo = ivLogo;
    this.rootLoginIndex = rootLoginIndex;
    this.tvDescription = tvDescription;
    this.tvPrice = tvPrice;
    this.tvPriceDescription = tvPriceDescription;
    this.tvSignIn = tvSignIn;
    this.tvTitle = tvTitle;
    this.viewOverlay = viewOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoadblockStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoadblockStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; addView below does the attaching. attachToParent true
    // with a null parent is not supported.
    View root = inflater.inflate(R.layout.fragment_roadblock_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoadblockStartBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    missingId: {
      // Lookups run top to bottom, and the first null ends the block, so later views are never
      // checked.
      id = R.id.btn_start_free_trial;
      Button btnStartFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (btnStartFreeTrial == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // The cast comes after the first two lookups. A wrong root type with btn_start_free_trial
      // and iv_logo present throws ClassCastException instead of a missing-view error.
      ConstraintLayout rootLoginIndex = (ConstraintLayout) rootView;

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_description;
      TextView tvPriceDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDescription == null) {
        break missingId;
      }

      id = R.id.tv_sign_in;
      TextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Looked up last, so it is reported only when every earlier view exists.
      id = R.id.view_overlay;
      View viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      return new FragmentRoadblockStartBinding((ConstraintLayout) rootView, btnStartFreeTrial, ivLogo,
          rootLoginIndex, tvDescription, tvPrice, tvPriceDescription, tvSignIn, tvTitle,
          viewOverlay);
    }
    // id names the lookup that broke out. If tv_price and tv_sign_in are both missing, only
    // tv_price appears, as its full resource name of the form package:id/tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
