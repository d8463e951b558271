/*
 * Wraps the view inflated from list_item_episode, whose root is an EpisodeCard. bind casts the
 * root and keeps it as both the private root and the public card field, so the two always refer to
 * the same view.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.component.card.EpisodeCard;

public final class ListItemEpisodeBinding implements ViewBinding {
  @NonNull
  private final EpisodeCard rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final EpisodeCard card;

  private ListItemEpisodeBinding(@NonNull EpisodeCard rootView, @NonNull EpisodeCard card) {
    this.rootView = rootView;
    this.card = card;
  }

  @Override
  @NonNull
  public EpisodeCard getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only shapes layout params; attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.list_item_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEpisodeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    EpisodeCard card = (EpisodeCard) rootView;

    return new ListItemEpisodeBinding((EpisodeCard) rootView, card);
  }
}
