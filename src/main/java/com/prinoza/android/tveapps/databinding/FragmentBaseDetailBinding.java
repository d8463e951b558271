/*
 * Gives typed access to the views of the base detail fragment layout: eight are required and one
 * is optional. inflate creates the root unattached, adds it to parent only on request, and passes
 * it to bind. bind looks up the optional image without checking it, then the required views in
 * order. It throws a NullPointerException naming the first required id it cannot find. The root
 * must be a ConstraintLayout for the cast at the end.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.component.LoadingView;
import com.prinoza.android.tveapps.component.card.priority.DetailsPriorityCard;
import com.prinoza.android.tveapps.component.error.ErrorComponent;
import com.prinoza.android.tveapps.component.motion.SavingMotionLayout;
import com.prinoza.android.tveapps.component.tabs.TabsComponent;
import com.prinoza.android.tveapps.feature.newsletter.NewsletterFormDialog;

/**
 * Binding for R.layout.fragment_base_detail. ivBackground is absent in some layout variants and is then null.
 */
public final class FragmentBaseDetailBinding implements ViewBinding {
  /**
   * Held as ConstraintLayout because bind casts the root, which lets getRoot return the narrower
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final ImageView ivBackground;

  @NonNull
  public final SavingMotionLayout motionLayout;

  @NonNull
  public final DetailsPriorityCard priorityCard;

  @NonNull
  public final TabsComponent tabs;

  @NonNull
  public final ViewPager2 tabsHostFragment;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final ErrorComponent error;

  /**
   * Same type as newsletterMessageDialog; only the ids newsletter_dialog and
   * newsletter_message_dialog tell the two apart, so swapping those ids in the layout swaps the
   * fields.
   */
  @NonNull
  public final NewsletterFormDialog newsletterDialog;

  @NonNull
  public final NewsletterFormDialog newsletterMessageDialog;

  private FragmentBaseDetailBinding(@NonNull ConstraintLayout rootView, @Nullable ImageView ivBackground, @NonNull SavingMotionLayout motionLayout, @NonNull DetailsPriorityCard priorityCard, @NonNull TabsComponent tabs, @NonNull ViewPager2 tabsHostFragment, @NonNull LoadingView loading, @NonNull ErrorComponent error, @NonNull NewsletterFormDialog newsletterDialog, @NonNull NewsletterFormDialog newsletterMessageDialog) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.motionLayout = motionLayout;
    this.priorityCard = priorityCard;
    this.tabs = tabs;
    this.tabsHostFragment = tabsHostFragment;
    this.loading = loading;
    this.error = error;
    this.newsletterDialog = newsletterDialog;
    this.newsletterMessageDialog = newsletterMessageDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no container to build layout params from,
   * and the root is not attached.
   */
  @NonNull
  public static FragmentBaseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the attach is done by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_base_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseDetailBinding bind(@NonNull View rootView) {
    // Looked up before the labeled block and never compared to null, so its absence cannot reach
    // the throw below.
    ImageView ivBackground = ViewBindings.findChildViewById(rootView, R.id.iv_background);
    int id;
    // If motion_layout through tabs_host_fragment are found but loading is not, id is left as
    // R.id.loading and the message names loading; error and both dialogs are never looked up.
    missingId: {
      id = R.id.motion_layout;
      SavingMotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.priority_card;
      DetailsPriorityCard priorityCard = ViewBindings.findChildViewById(rootView, id);
      if (priorityCard == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabsComponent tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tabs_host_fragment;
      ViewPager2 tabsHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (tabsHostFragment == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.error;
      ErrorComponent error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.newsletter_dialog;
      NewsletterFormDialog newsletterDialog = ViewBindings.findChildViewById(rootView, id);
      if (newsletterDialog == null) {
        break missingId;
      }

      id = R.id.newsletter_message_dialog;
      NewsletterFormDialog newsletterMessageDialog = ViewBindings.findChildViewById(rootView, id);
      if (newsletterMessageDialog == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a ConstraintLayout.
      return new FragmentBaseDetailBinding((ConstraintLayout) rootView, ivBackground, motionLayout, priorityCard, tabs, tabsHostFragment, loading, error, newsletterDialog, newsletterMessageDialog);
    }
    // id holds the first required id that had no view, and getResourceName turns it into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
