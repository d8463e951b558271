/*
 * Wraps the view inflated from index_pager_item_fragment, whose root is a DelegatingRecyclerView.
 * bind casts that root and stores it twice, as the private root and as the public rvContent, so
 * both fields always name the same object.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.component.delegatinglist.view.DelegatingRecyclerView;

public final class IndexPagerItemFragmentBinding implements ViewBinding {
  @NonNull
  private final DelegatingRecyclerView rootView;

  @NonNull
  public final DelegatingRecyclerView rvContent;

  private IndexPagerItemFragmentBinding(@NonNull DelegatingRecyclerView rootView,
      @NonNull DelegatingRecyclerView rvContent) {
    this.rootView = rootView;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public DelegatingRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexPagerItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndexPagerItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only shapes layout params; addView follows when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.index_pager_item_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexPagerItemFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root is the list itself, so no child lookup is needed; a root of another type
    // fails with ClassCastException.
    DelegatingRecyclerView rvContent = (DelegatingRecyclerView) rootView;

    return new IndexPagerItemFragmentBinding((DelegatingRecyclerView) rootView, rvContent);
  }
}
