/*
 * Holds typed references to the views of the dialog_payer_options layout: the close row, its
 * divider, the options container and four option rows. Either inflate overload builds the view
 * tree and passes its root to bind. bind can also be called on an existing tree; it resolves each
 * child by ID and builds the instance. The private constructor sets every field once and nothing
 * reassigns them, so a binding stays tied to the single tree it was built from.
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

public final class DialogPayerOptionsBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; bind casts the supplied root to ConstraintLayout,
   * so a tree with a different top element fails with ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OptionRow close;

  @NonNull
  public final View closeDivider;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final OptionRow orAudioDescription;

  @NonNull
  public final OptionRow orCc;

  @NonNull
  public final OptionRow orChromecast;

  @NonNull
  public final OptionRow orPictureInPicture;

  private DialogPayerOptionsBinding(@NonNull ConstraintLayout rootView, @NonNull OptionRow close,
      @NonNull View closeDivider, @NonNull LinearLayout llOptions,
      @NonNull OptionRow orAudioDescription, @NonNull OptionRow orCc,
      @NonNull OptionRow orChromecast, @NonNull OptionRow orPictureInPicture) {
    this.rootView = rootView;
    this.close = close;
    this.closeDivider = closeDivider;
    this.llOptions = llOptions;
    this.orAudioDescription = orAudioDescription;
    this.orCc = orCc;
    this.orChromecast = orChromecast;
    this.orPictureInPicture = orPictureInPicture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayerOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root gets no layout params from a container and the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayerOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned root is the layout's own root; a parent,
    // when given, only supplies layout params, and the addView below does any attaching. With
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_payer_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayerOptionsBinding bind(@NonNull View rootView) {
    // Records which ID is being looked up, so that after a break out of the labeled block the code
    // below can name the absent view.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so only the first missing ID
      // is reported; if both or_cc and or_chromecast were absent, the exception would name or_cc.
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

      id = R.id.or_audio_description;
      OptionRow orAudioDescription = ViewBindings.findChildViewById(rootView, id);
      if (orAudioDescription == null) {
        break missingId;
      }

      id = R.id.or_cc;
      OptionRow orCc = ViewBindings.findChildViewById(rootView, id);
      if (orCc == null) {
        break missingId;
      }

      id = R.id.or_chromecast;
      OptionRow orChromecast = ViewBindings.findChildViewById(rootView, id);
      if (orChromecast == null) {
        break missingId;
      }

      id = R.id.or_picture_in_picture;
      OptionRow orPictureInPicture = ViewBindings.findChildViewById(rootView, id);
      if (orPictureInPicture == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null views.
      return new DialogPayerOptionsBinding((ConstraintLayout) rootView, close, closeDivider,
          llOptions, orAudioDescription, orCc, orChromecast, orPictureInPicture);
    }
    // getResourceName turns the int ID into its resource name for the message; failing with an
    // exception means bind never returns a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
