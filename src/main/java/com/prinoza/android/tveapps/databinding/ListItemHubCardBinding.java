/*
 * Wraps the list_item_hub_card layout, whose root is a HubPriorityCard, exposing it through
 * getRoot. The one-argument inflate passes a null parent and no attaching; the three-argument form
 * inflates, optionally adds to the parent, then hands off to bind.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.component.card.priority.HubPriorityCard;

public final class ListItemHubCardBinding implements ViewBinding {
    @NonNull
    private final HubPriorityCard rootView;

  private ListItemHubCardBinding(@NonNull HubPriorityCard rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HubPriorityCard getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHubCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHubCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_hub_card, parent, false);
    // The parent must be non-null when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHubCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting rather than searching children means bind accepts only the layout's root view
    // itself.
    return new ListItemHubCardBinding((HubPriorityCard) rootView);
  }
}
