/*
 * Wraps the provider sign-in activity layout in typed fields. Both inflate forms end in bind,
 * which checks the back button first and then the fragment container. It returns a binding only
 * when both exist, and otherwise throws a NullPointerException naming the first missing id by its
 * resource name.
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

/**
 * Binding for R.layout.activity_tv_provider_login: a back button over the sign-in navigation host.
 */
public final class ActivityTvProviderLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FragmentContainerView tvProviderLoginNavHost;

  private ActivityTvProviderLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull FragmentContainerView tvProviderLoginNavHost) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvProviderLoginNavHost = tvProviderLoginNavHost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvProviderLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvProviderLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tv_provider_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvProviderLoginBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block stands in for goto: a null lookup breaks out to the throw below with id set
    // to the view not found.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_provider_login_nav_host;
      FragmentContainerView tvProviderLoginNavHost = ViewBindings.findChildViewById(rootView, id);
      if (tvProviderLoginNavHost == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; otherwise this throws
      // ClassCastException.
      return new ActivityTvProviderLoginBinding((ConstraintLayout) rootView, ivBack, tvProviderLoginNavHost);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
