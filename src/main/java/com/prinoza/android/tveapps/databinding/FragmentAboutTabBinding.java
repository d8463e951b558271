/*
 * Holds typed references to the fragment_about_tab layout, whose root is a NestedScrollView
 * containing a ribbon button and three text views. inflate builds the tree and delegates to bind.
 * bind resolves the four children by ID, casts the root and constructs the binding, or throws
 * naming the first ID it cannot find. getRoot returns the scroll view with its concrete type.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.component.button.ribbon.RibbonButton;

public final class FragmentAboutTabBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the root to it; a root of another type fails with
   * ClassCastException in bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RibbonButton btnRibbon;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  private FragmentAboutTabBinding(@NonNull NestedScrollView rootView,
      @NonNull RibbonButton btnRibbon, @NonNull TextView tvDescription, @NonNull TextView tvInfo,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnRibbon = btnRibbon;
    this.tvDescription = tvDescription;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no container layout params, for callers that place it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root is returned and bound; the parent, if any,
    // only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_about_tab, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run btn_ribbon, tv_description, tv_info, tv_title and stop at the first null, so a
      // layout missing both tv_info and tv_title reports only tv_info.
      id = R.id.btn_ribbon;
      RibbonButton btnRibbon = ViewBindings.findChildViewById(rootView, id);
      if (btnRibbon == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast to NestedScrollView happens here,
      // after the lookups.
      return new FragmentAboutTabBinding((NestedScrollView) rootView, btnRibbon, tvDescription,
          tvInfo, tvTitle);
    }
    // Builds the error message from the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
