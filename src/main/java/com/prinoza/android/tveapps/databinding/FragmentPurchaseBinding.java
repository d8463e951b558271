/*
 * Holds typed references to the views of the fragment_purchase layout, whose root is a
 * FrameLayout. inflate builds the layout and hands its root to bind. bind requires each of the
 * seven views below the root and reports the first one it cannot find. Fields are final and set
 * once through the private constructor.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;

public final class FragmentPurchaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root FrameLayout under a second name, the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout rootLoginIndex;

  @NonNull
  public final RecyclerView rvPurchases;

  /**
   * Plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View step1;

  @NonNull
  public final View step2;

  @NonNull
  public final TextView tvPurchasesOverviewPart1;

  @NonNull
  public final TextView tvPurchasesOverviewPart2;

  @NonNull
  public final TextView tvPurchasesOverviewPart3;

  @NonNull
  public final TextView tvTitle;

  private FragmentPurchaseBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootLoginIndex, @NonNull RecyclerView rvPurchases, @NonNull View step1,
      @NonNull View step2, @NonNull TextView tvPurchasesOverviewPart1,
      @NonNull TextView tvPurchasesOverviewPart2, @NonNull TextView tvPurchasesOverviewPart3,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rootLoginIndex = rootLoginIndex;
    this.rvPurchases = rvPurchases;
    this.step1 = step1;
    this.step2 = step2;
    this.tvPurchasesOverviewPart1 = tvPurchasesOverviewPart1;
    this.tvPurchasesOverviewPart2 = tvPurchasesOverviewPart2;
    this.tvPurchasesOverviewPart3 = tvPurchasesOverviewPart3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attaching happens separately below. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    missingId: {
      // The root doubles as rootLoginIndex. The cast throws ClassCastException for a
      // non-FrameLayout root before any child lookup runs.
      FrameLayout rootLoginIndex = (FrameLayout) rootView;

      // Lookups run in this order, and the first null ends the block. If both rv_purchases and
      // tv_title are missing, only rv_purchases is reported.
      id = R.id.rv_purchases;
      RecyclerView rvPurchases = ViewBindings.findChildViewById(rootView, id);
      if (rvPurchases == null) {
        break missingId;
      }

      id = R.id.step1;
      View step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step2;
      View step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.tv_purchases_overview_part_1;
      TextView tvPurchasesOverviewPart1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchasesOverviewPart1 == null) {
        break missingId;
      }

      id = R.id.tv_purchases_overview_part_2;
      TextView tvPurchasesOverviewPart2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchasesOverviewPart2 == null) {
        break missingId;
      }

      id = R.id.tv_purchases_overview_part_3;
      TextView tvPurchasesOverviewPart3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchasesOverviewPart3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentPurchaseBinding((FrameLayout) rootView, rootLoginIndex, rvPurchases, step1,
          step2, tvPurchasesOverviewPart1, tvPurchasesOverviewPart2, tvPurchasesOverviewPart3,
          tvTitle);
    }
    // id holds whichever lookup failed. For example, a missing tv_title gives a message ending in
    // its full name, of the form package:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
