/*
 * Wraps the view inflated from grid_list_item_box_art_card, whose root is a BoxArtCard with no
 * child views bound. Both inflate overloads end in bind, which casts that root and keeps it as the
 * only field, returned by getRoot.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.component.card.BoxArtCard;

public final class GridListItemBoxArtCardBinding implements ViewBinding {
  @NonNull
  private final BoxArtCard rootView;

  private GridListItemBoxArtCardBinding(@NonNull BoxArtCard rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BoxArtCard getRoot() {
    return rootView;
  }

  @NonNull
  public static GridListItemBoxArtCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so layout attributes on the card's root
    // element are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridListItemBoxArtCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets layout params be built from it; attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.grid_list_item_box_art_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridListItemBoxArtCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a BoxArtCard.
    return new GridListItemBoxArtCardBinding((BoxArtCard) rootView);
  }
}
