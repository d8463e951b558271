/*
 * Wraps the list_item_standard_card layout, whose root is a StandardCard, and returns it typed
 * through getRoot. Both inflate forms lead to bind, which only rejects null and casts; the binding
 * holds no child-view fields.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.component.card.StandardCard;

public final class ListItemStandardCardBinding implements ViewBinding {
    @NonNull
    private final StandardCard rootView;

  private ListItemStandardCardBinding(@NonNull StandardCard rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public StandardCard getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStandardCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the resulting root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStandardCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_standard_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStandardCardBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the cast silently and be stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListItemStandardCardBinding((StandardCard) rootView);
  }
}
