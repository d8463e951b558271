/*
 * Binds the media_route_chooser__content_block layout, a ConstraintLayout panel with a title, a
 * close text, a divider and a DelegatingRecyclerView for the route list. inflate builds the tree
 * and passes it to bind, which resolves the four children by id in a fixed order. The binding
 * exists only when all four are found; otherwise bind throws naming the first missing id.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.component.delegatinglist.view.DelegatingRecyclerView;

public final class MediaRouteChooserContentBlockBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as DelegatingRecyclerView, so the view under rv_media_route_chooser must be that class
     * or a subclass for the assignment cast in bind to succeed.
     */
    @NonNull
    public final DelegatingRecyclerView rvMediaRouteChooser;

    @NonNull
    public final TextView tvChooserTitle;

    @NonNull
    public final TextView tvClose;

    /**
     * Declared as View, so the lookup accepts any widget with the view_divider id.
     */
    @NonNull
    public final View viewDivider;

  private MediaRouteChooserContentBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull DelegatingRecyclerView rvMediaRouteChooser, @NonNull TextView tvChooserTitle,
      @NonNull TextView tvClose, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.rvMediaRouteChooser = rvMediaRouteChooser;
    this.tvChooserTitle = tvChooserTitle;
    this.tvClose = tvClose;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaRouteChooserContentBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaRouteChooserContentBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.media_route_chooser__content_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaRouteChooserContentBlockBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Order matters for error reporting: the recycler view is checked first, so if it and tv_close
    // are both missing, only rv_media_route_chooser appears in the message.
    missingId: {
      id = R.id.rv_media_route_chooser;
      DelegatingRecyclerView rvMediaRouteChooser = ViewBindings.findChildViewById(rootView, id);
      if (rvMediaRouteChooser == null) {
        break missingId;
      }

      id = R.id.tv_chooser_title;
      TextView tvChooserTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChooserTitle == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new MediaRouteChooserContentBlockBinding((ConstraintLayout) rootView, rvMediaRouteChooser,
          tvChooserTitle, tvClose, viewDivider);
    }
    // Reached only by a break; id still holds the failing lookup's id, which getResourceName turns
    // into its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
