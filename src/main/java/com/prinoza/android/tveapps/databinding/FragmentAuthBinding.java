/*
 * Holds typed references to the fragment_auth layout: a background image, a loading view, a
 * fragment container, a top header and an overlay view, all under a ConstraintLayout root. inflate
 * builds the tree and delegates to bind. bind resolves the five children by ID and constructs the
 * binding, or throws naming the first absent one. The binding only exposes navHostFragment as a
 * view; what the container hosts is managed outside this class.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.component.LoadingView;
import com.prinoza.android.tveapps.component.navigation.TopNavHeader;

public final class FragmentAuthBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout, so the layout's top element must
   * be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final LoadingView loading;

  /**
   * Bound here only as a FragmentContainerView; looking it up does not create or attach any
   * fragment.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final TopNavHeader topHeader;

  /**
   * Typed as plain View, so the lookup accepts any view type under this ID.
   */
  @NonNull
  public final View viewOverlay;

  private FragmentAuthBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBackground,
      @NonNull LoadingView loading, @NonNull FragmentContainerView navHostFragment,
      @NonNull TopNavHeader topHeader, @NonNull View viewOverlay) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.loading = loading;
    this.navHostFragment = navHostFragment;
    this.topHeader = topHeader;
    this.viewOverlay = viewOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so the root gets no layout params from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here; attachment is deferred to addView so
    // bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_auth, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever the flag is true, or NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in this order and stop at the first failure; if loading and top_header were both
    // absent, the exception would name loading.
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.top_header;
      TopNavHeader topHeader = ViewBindings.findChildViewById(rootView, id);
      if (topHeader == null) {
        break missingId;
      }

      id = R.id.view_overlay;
      View viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded; the ConstraintLayout cast can still fail if
      // the root is some other type.
      return new FragmentAuthBinding((ConstraintLayout) rootView, ivBackground, loading,
          navHostFragment, topHeader, viewOverlay);
    }
    // Looked up only on failure, so a successful bind never calls getResources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
