/*
 * Holds typed references to the download_options_fragment layout: three LinearLayout groups (best,
 * better, good), a RecyclerView of settings, and title and content TextViews for each group, for
 * quality, and for the screen title. inflate builds the tree and delegates to bind. bind resolves
 * all thirteen children by ID in a fixed sequence and passes them to the private constructor, or
 * throws on the first one that is absent. The binding keeps these references for as long as the
 * caller holds it and never re-queries the tree, so views swapped out of the hierarchy later are
 * not reflected in the fields.
 */
package com.prinoza.android.tveapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinoza.android.tveapps.R;

public final class DownloadOptionsFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot with its ConstraintLayout type preserved, so callers can use
   * constraint-specific API on it without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBest;

  @NonNull
  public final LinearLayout llBetter;

  @NonNull
  public final LinearLayout llGood;

  /**
   * Only the RecyclerView itself is bound here; its adapter and layout manager are not set up by
   * this class and remain the caller's job.
   */
  @NonNull
  public final RecyclerView rvSettings;

  @NonNull
  public final TextView tvBestContent;

  @NonNull
  public final TextView tvBestTitle;

  @NonNull
  public final TextView tvBetterContent;

  @NonNull
  public final TextView tvBetterTitle;

  @NonNull
  public final TextView tvGoodContent;

  @NonNull
  public final TextView tvGoodTitle;

  @NonNull
  public final TextView tvQualityContent;

  @NonNull
  public final TextView tvQualityTitle;

  @NonNull
  public final TextView tvTitle;

  private DownloadOptionsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llBest, @NonNull LinearLayout llBetter, @NonNull LinearLayout llGood,
      @NonNull RecyclerView rvSettings, @NonNull TextView tvBestContent,
      @NonNull TextView tvBestTitle, @NonNull TextView tvBetterContent,
      @NonNull TextView tvBetterTitle, @NonNull TextView tvGoodContent,
      @NonNull TextView tvGoodTitle, @NonNull TextView tvQualityContent,
      @NonNull TextView tvQualityTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llBest = llBest;
    this.llBetter = llBetter;
    this.llGood = llGood;
    this.rvSettings = rvSettings;
    this.tvBestContent = tvBestContent;
    this.tvBestTitle = tvBestTitle;
    this.tvBetterContent = tvBetterContent;
    this.tvBetterTitle = tvBetterTitle;
    this.tvGoodContent = tvGoodContent;
    this.tvGoodTitle = tvGoodTitle;
    this.tvQualityContent = tvQualityContent;
    this.tvQualityTitle = tvQualityTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadOptionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent layout params; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadOptionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater size the root's layout params for that
    // parent; addView below then attaches only when the flag asks for it.
    View root = inflater.inflate(R.layout.download_options_fragment, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent despite the
      // @Nullable annotation, or NullPointerException follows.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadOptionsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as an early exit: any null lookup jumps past the return to the error
    // path, keeping all thirteen checks in one straight sequence.
    missingId: {
      // Lookup order decides the reported ID; if tv_good_title were absent, ll_best through
      // tv_good_content would succeed, the block would exit at tv_good_title, and only that name
      // would appear, even if tv_title were absent as well.
      id = R.id.ll_best;
      LinearLayout llBest = ViewBindings.findChildViewById(rootView, id);
      if (llBest == null) {
        break missingId;
      }

      id = R.id.ll_better;
      LinearLayout llBetter = ViewBindings.findChildViewById(rootView, id);
      if (llBetter == null) {
        break missingId;
      }

      id = R.id.ll_good;
      LinearLayout llGood = ViewBindings.findChildViewById(rootView, id);
      if (llGood == null) {
        break missingId;
      }

      id = R.id.rv_settings;
      RecyclerView rvSettings = ViewBindings.findChildViewById(rootView, id);
      if (rvSettings == null) {
        break missingId;
      }

      id = R.id.tv_best_content;
      TextView tvBestContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBestContent == null) {
        break missingId;
      }

      id = R.id.tv_best_title;
      TextView tvBestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBestTitle == null) {
        break missingId;
      }

      id = R.id.tv_better_content;
      TextView tvBetterContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBetterContent == null) {
        break missingId;
      }

      id = R.id.tv_better_title;
      TextView tvBetterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBetterTitle == null) {
        break missingId;
      }

      id = R.id.tv_good_content;
      TextView tvGoodContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodContent == null) {
        break missingId;
      }

      id = R.id.tv_good_title;
      TextView tvGoodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodTitle == null) {
        break missingId;
      }

      id = R.id.tv_quality_content;
      TextView tvQualityContent = ViewBindings.findChildViewById(rootView, id);
      if (tvQualityContent == null) {
        break missingId;
      }

      id = R.id.tv_quality_title;
      TextView tvQualityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQualityTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the constructor argument order must match its
      // parameter list exactly, since many arguments share the TextView type and a swap would
      // still compile.
      return new DownloadOptionsFragmentBinding((ConstraintLayout) rootView, llBest, llBetter,
          llGood, rvSettings, tvBestContent, tvBestTitle, tvBetterContent, tvBetterTitle,
          tvGoodContent, tvGoodTitle, tvQualityContent, tvQualityTitle, tvTitle);
    }
    // getResourceName converts the failing int ID back to its resource name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
