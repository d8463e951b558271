/*
 * Wraps the view inflated from list_item_box_art_card, a BoxArtCard root with no child views
 * bound; it inflates a different layout from GridListItemBoxArtCardBinding but binds the same card
 * type. All inflate paths end in bind, which casts and stores the root.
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

public final class ListItemBoxArtCardBinding implements ViewBinding {
  @NonNull
  private final BoxArtCard rootView;

  private ListItemBoxArtCardBinding(@NonNull BoxArtCard rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BoxArtCard getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBoxArtCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBoxArtCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since attaching is done through
    // parent.addView.
    View root = inflater.inflate(R.layout.list_item_box_art_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBoxArtCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the root is not a BoxArtCard.
    return new ListItemBoxArtCardBinding((BoxArtCard) rootView);
  }
}
