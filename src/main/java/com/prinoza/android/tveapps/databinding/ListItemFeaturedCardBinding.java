/*
 * Wraps the view inflated from list_item_featured_card, whose root is a HomePriorityCard with no
 * child views bound. Both inflate overloads end in bind, which casts and stores that root as the
 * only field.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.component.card.priority.HomePriorityCard;

public final class ListItemFeaturedCardBinding implements ViewBinding {
  @NonNull
  private final HomePriorityCard rootView;

  private ListItemFeaturedCardBinding(@NonNull HomePriorityCard rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HomePriorityCard getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFeaturedCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so layout attributes on the card's root element are not applied
    // at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFeaturedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only shapes layout params; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.list_item_featured_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFeaturedCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other root type throws ClassCastException.
    return new ListItemFeaturedCardBinding((HomePriorityCard) rootView);
  }
}
