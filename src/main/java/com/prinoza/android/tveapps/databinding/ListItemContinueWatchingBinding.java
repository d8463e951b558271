/*
 * Wraps the view inflated from list_item_continue_watching, whose root is a ContinueWatchingCard.
 * bind casts the root and stores it both as the private root and as the public card, so the two
 * fields are the same object.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.component.card.ContinueWatchingCard;

public final class ListItemContinueWatchingBinding implements ViewBinding {
  @NonNull
  private final ContinueWatchingCard rootView;

  /**
   * Alias of rootView, not a nested card.
   */
  @NonNull
  public final ContinueWatchingCard card;

  private ListItemContinueWatchingBinding(@NonNull ContinueWatchingCard rootView,
      @NonNull ContinueWatchingCard card) {
    this.rootView = rootView;
    this.card = card;
  }

  @Override
  @NonNull
  public ContinueWatchingCard getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemContinueWatchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemContinueWatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only provides layout params; addView follows when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_continue_watching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemContinueWatchingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The card is the layout root itself, so no id lookup is done.
    ContinueWatchingCard card = (ContinueWatchingCard) rootView;

    return new ListItemContinueWatchingBinding((ContinueWatchingCard) rootView, card);
  }
}
