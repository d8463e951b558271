/*
 * Wraps the list_item_see_more layout, whose root is a SeeAllCard, and exposes it twice: as
 * getRoot and as the public card field. bind casts the root once, so both refer to the same view,
 * and no child lookup is performed.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.component.card.SeeAllCard;

public final class ListItemSeeMoreBinding implements ViewBinding {
    @NonNull
    private final SeeAllCard rootView;

    /**
     * Same instance as rootView; there is no separate child card in this binding.
     */
    @NonNull
    public final SeeAllCard card;

  private ListItemSeeMoreBinding(@NonNull SeeAllCard rootView, @NonNull SeeAllCard card) {
    this.rootView = rootView;
    this.card = card;
  }

  @Override
  @NonNull
  public SeeAllCard getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_see_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSeeMoreBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a SeeAllCard fails here with ClassCastException before the binding is
    // built.
    SeeAllCard card = (SeeAllCard) rootView;

    return new ListItemSeeMoreBinding((SeeAllCard) rootView, card);
  }
}
