/*
 * Binds the view_cast_intro_overlay layout: a ConstraintLayout root with an image named for
 * Chromecast, a TopNavHeader, a description text, and a text view used as a confirm button.
 * inflate loads the layout detached, adds it to parent only when attachToParent is true, and
 * passes it to bind. bind resolves all four children as required, in the order image, header,
 * button, description, and throws on the first one absent.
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
import com.prinoza.android.tveapps.component.navigation.TopNavHeader;

public final class ViewCastIntroOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChromecast;

  @NonNull
  public final TopNavHeader topHeader;

  @NonNull
  public final TextView tvConfirmButton;

  @NonNull
  public final TextView tvDescription;

  private ViewCastIntroOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivChromecast, @NonNull TopNavHeader topHeader,
      @NonNull TextView tvConfirmButton, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.ivChromecast = ivChromecast;
    this.topHeader = topHeader;
    this.tvConfirmButton = tvConfirmButton;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCastIntroOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root carries no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCastIntroOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_cast_intro_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCastIntroOverlayBinding bind(@NonNull View rootView) {
    // Each required lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_chromecast;
      ImageView ivChromecast = ViewBindings.findChildViewById(rootView, id);
      if (ivChromecast == null) {
        break missingId;
      }

      id = R.id.top_header;
      // The generic lookup takes TopNavHeader from the assignment; a view with this ID but of
      // another class fails here with ClassCastException rather than the missing-view exception.
      TopNavHeader topHeader = ViewBindings.findChildViewById(rootView, id);
      if (topHeader == null) {
        break missingId;
      }

      id = R.id.tv_confirm_button;
      TextView tvConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmButton == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all four lookups pass.
      return new ViewCastIntroOverlayBinding((ConstraintLayout) rootView, ivChromecast, topHeader,
          tvConfirmButton, tvDescription);
    }
    // For example, with the header present but tv_confirm_button absent, id holds that button's ID
    // and the message ends in :id/tv_confirm_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
