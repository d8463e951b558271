/*
 * Holds typed references to the dialog_payer_select_audio_description layout: a close row with its
 * divider, an options container, and the two selectable rows orOff and orOn. inflate builds the
 * tree and delegates to bind, which looks up each child by ID and either builds the binding or
 * throws naming the first ID it could not find. Fields are final and set only in the constructor.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;
import com.prinoza.android.tveapps.feature.player.view.OptionRow;
import com.prinoza.android.tveapps.feature.player.view.SelectOptionRow;

public final class DialogPayerSelectAudioDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OptionRow close;

  @NonNull
  public final View closeDivider;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final SelectOptionRow orOff;

  @NonNull
  public final SelectOptionRow orOn;

  private DialogPayerSelectAudioDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull OptionRow close, @NonNull View closeDivider, @NonNull LinearLayout llOptions,
      @NonNull SelectOptionRow orOff, @NonNull SelectOptionRow orOn) {
    this.rootView = rootView;
    this.close = close;
    this.closeDivider = closeDivider;
    this.llOptions = llOptions;
    this.orOff = orOff;
    this.orOn = orOn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayerSelectAudioDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayerSelectAudioDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching happens separately
    // below, so the root returned to bind is the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.dialog_payer_select_audio_description, parent, false);
    // A true flag with a null parent fails here with NullPointerException, because addView is
    // called on the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayerSelectAudioDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break carries the ID that failed; with close
    // present but close_divider absent, the block exits at the second step and the message names
    // close_divider.
    missingId: {
      id = R.id.close;
      OptionRow close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.close_divider;
      View closeDivider = ViewBindings.findChildViewById(rootView, id);
      if (closeDivider == null) {
        break missingId;
      }

      id = R.id.ll_options;
      LinearLayout llOptions = ViewBindings.findChildViewById(rootView, id);
      if (llOptions == null) {
        break missingId;
      }

      id = R.id.or_off;
      // Typed as SelectOptionRow, unlike close, which is an OptionRow; the lookup result is
      // assigned to that type, so the view with this ID is expected to be a SelectOptionRow.
      SelectOptionRow orOff = ViewBindings.findChildViewById(rootView, id);
      if (orOff == null) {
        break missingId;
      }

      id = R.id.or_on;
      SelectOptionRow orOn = ViewBindings.findChildViewById(rootView, id);
      if (orOn == null) {
        break missingId;
      }

      // The ConstraintLayout cast holds only if the layout's top element is that type; otherwise
      // ClassCastException is thrown instead of the missing-view error.
      return new DialogPayerSelectAudioDescriptionBinding((ConstraintLayout) rootView, close,
          closeDivider, llOptions, orOff, orOn);
    }
    // Runs only when a lookup broke out of the block, so the successful path never reaches it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
