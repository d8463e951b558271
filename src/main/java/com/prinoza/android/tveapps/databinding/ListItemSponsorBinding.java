/*
 * Binds the list_item_sponsor layout, a ConstraintLayout containing a sponsor image and sponsor
 * text. bind looks up the image first and then the text by id, building the binding only when both
 * exist, and otherwise throws with the name of the first id it failed to find.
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

public final class ListItemSponsorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivSponsor;

    @NonNull
    public final TextView tvSponsor;

  private ListItemSponsorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSponsor,
      @NonNull TextView tvSponsor) {
    this.rootView = rootView;
    this.ivSponsor = ivSponsor;
    this.tvSponsor = tvSponsor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSponsorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSponsorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_sponsor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSponsorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The labelled block gives both lookups one exit to the error path; with two children, the
    // image is reported if it is missing, whether or not the text exists.
    missingId: {
      id = R.id.iv_sponsor;
      ImageView ivSponsor = ViewBindings.findChildViewById(rootView, id);
      if (ivSponsor == null) {
        break missingId;
      }

      id = R.id.tv_sponsor;
      TextView tvSponsor = ViewBindings.findChildViewById(rootView, id);
      if (tvSponsor == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout throws ClassCastException if the passed view has a
      // different type, even when both children are present.
      return new ListItemSponsorBinding((ConstraintLayout) rootView, ivSponsor, tvSponsor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
