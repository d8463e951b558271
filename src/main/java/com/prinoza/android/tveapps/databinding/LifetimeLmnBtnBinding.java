/*
 * Binds the lifetime_lmn_btn layout: a FrameLayout root holding a RadioGroup with two
 * RadioButtons. The inflate overloads end in bind, which looks up the two buttons and then the
 * group by id and throws on the first one absent; the root is then exposed twice, through getRoot
 * and as networkOptionsContainer.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;

public final class LifetimeLmnBtnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioButton lifetime;

  @NonNull
  public final RadioButton lmn;

  @NonNull
  public final RadioGroup networkOptions;

  /**
   * The same FrameLayout as rootView, not a separate child.
   */
  @NonNull
  public final FrameLayout networkOptionsContainer;

  private LifetimeLmnBtnBinding(@NonNull FrameLayout rootView, @NonNull RadioButton lifetime,
      @NonNull RadioButton lmn, @NonNull RadioGroup networkOptions,
      @NonNull FrameLayout networkOptionsContainer) {
    this.rootView = rootView;
    this.lifetime = lifetime;
    this.lmn = lmn;
    this.networkOptions = networkOptions;
    this.networkOptionsContainer = networkOptionsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifetimeLmnBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifetimeLmnBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets parent supply layout params; addView happens only
    // when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.lifetime_lmn_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifetimeLmnBtnBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the failure message after a break names the missing view; a
    // layout lacking R.id.lmn fails after lifetime is found, with lmn's resource name.
    int id;
    missingId: {
      id = R.id.lifetime;
      RadioButton lifetime = ViewBindings.findChildViewById(rootView, id);
      if (lifetime == null) {
        break missingId;
      }

      id = R.id.lmn;
      RadioButton lmn = ViewBindings.findChildViewById(rootView, id);
      if (lmn == null) {
        break missingId;
      }

      id = R.id.network_options;
      RadioGroup networkOptions = ViewBindings.findChildViewById(rootView, id);
      if (networkOptions == null) {
        break missingId;
      }

      // The container is the root view itself.
      FrameLayout networkOptionsContainer = (FrameLayout) rootView;

      // A root that is not a FrameLayout throws ClassCastException, and only after all three
      // lookups succeed.
      return new LifetimeLmnBtnBinding((FrameLayout) rootView, lifetime, lmn, networkOptions,
          networkOptionsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
