/*
 * Binds the download_round_button layout, whose views are placed directly into a caller-supplied
 * ViewGroup instead of under a root of their own. There is no parameterless inflate: inflate
 * requires a parent, adds the layout's views to it and binds against that parent. bind then finds
 * the icon and the text by ID. getRoot therefore returns the parent the caller passed in.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.component.button.downloads.DownloadView;

public final class DownloadRoundButtonBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container was passed to inflate or bind, not
   * a fixed layout element.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final DownloadView cvIcon;

  @NonNull
  public final TextView tvText;

  private DownloadRoundButtonBinding(@NonNull View rootView, @NonNull DownloadView cvIcon,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.cvIcon = cvIcon;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadRoundButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards the @NonNull parameter at runtime: a null parent fails at once with an exception
    // naming the parameter, before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // With a non-null root, this two-argument inflate attaches the inflated views to parent, so
    // they become its children and are then found by searching from the parent.
    inflater.inflate(R.layout.download_round_button, parent);
    // Binds against parent rather than the inflate result.
    return bind(parent);
  }

  @NonNull
  public static DownloadRoundButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cv_icon;
      DownloadView cvIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvIcon == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // No cast is needed, since any View can act as root here.
      return new DownloadRoundButtonBinding(rootView, cvIcon, tvText);
    }
    // Only the first missing ID in lookup order is reported; with both absent, cv_icon is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
