/*
 * Connects the acknowledgments layout to typed fields. inflate builds the view tree without
 * attaching it and hands the root to bind, which looks up each required child by id and builds the
 * binding only if all are found. A failed lookup stops at that id and throws NullPointerException
 * with the id's resource name, so dropping or renaming an id in the layout fails at bind time.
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

/**
 * Binding for R.layout.acknowledgments_fragment: a title and a description text.
 */
public final class AcknowledgmentsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView acknowledgmentsTitle;

  @NonNull
  public final TextView acknowledgmentsDesc;

  private AcknowledgmentsFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView acknowledgmentsTitle, @NonNull TextView acknowledgmentsDesc) {
    this.rootView = rootView;
    this.acknowledgmentsTitle = acknowledgmentsTitle;
    this.acknowledgmentsDesc = acknowledgmentsDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcknowledgmentsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcknowledgmentsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets parent supply layout params. Attaching, when asked,
    // happens just below, and attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.acknowledgments_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcknowledgmentsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this labelled block with id still holding the id that was
    // missing.
    missingId: {
      id = R.id.acknowledgments_title;
      TextView acknowledgmentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgmentsTitle == null) {
        break missingId;
      }

      id = R.id.acknowledgments_desc;
      TextView acknowledgmentsDesc = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgmentsDesc == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new AcknowledgmentsFragmentBinding((ConstraintLayout) rootView, acknowledgmentsTitle, acknowledgmentsDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
