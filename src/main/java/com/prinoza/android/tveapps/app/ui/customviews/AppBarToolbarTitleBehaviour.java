/*
 * Scales and moves a title TextView in step with an AppBarLayout as it collapses, and passes the
 * collapse fraction to a sticky header on the show detail list. onDependentViewChanged runs on
 * each app bar move: it finds the anchor view and measures the text with a StaticLayout. It then
 * turns the app bar's bottom into a 0-100 percentage and interpolates scale and x position from
 * it. Fields set to -1 mean the value is not yet computed. An empty title defers all work to a
 * one-time text watcher, which re-enters onDependentViewChanged when the text changes.
 */
package com.prinoza.android.tveapps.app.ui.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.prinoza.lifetime.watch.R;
import com.google.android.material.appbar.AppBarLayout;

import lib.app.common.base.StyleableAttrs;

public class AppBarToolbarTitleBehaviour extends CoordinatorLayout.Behavior<TextView> {

  /**
   * Static, so it is shared by all instances. The class never writes it, so it stays 0 here and
   * acts as the lowest y the title can take.
   */
  private static float previousYCollapsePosition = 0;

  // Height in pixels of the appbar in expanded mode
  private float expandedAppbarHeight = -1;
  // Height of the action bar
  private float toolbarHeight = -1;
  /**
   * Estimated from a fixed dp value in getStatusBarHeight, not read from the window.
   */
  private float statusBarHeight = -1;
  private float textSizeExpanded = -1;
  private float textSizeCollapsed = -1;
  private float positionExpanded = -1;
  private float positionCollapsed = -1;
  // Calculated to get with which ratio the text should grow / decrease
  private float percentageDifferenceInText = -1;
  // Defines bottom line, to place the text based on percentage
  private LinearLayout bottomAnchorView;
  // Need if text change after initialisation
  private String lastText = "";
  private boolean isPhone;
  // Set once the title text watcher has been attached, so it is attached only once
  private boolean textWatcherAdded;

  // Here is how the text will be measured, text can be multilined, this will be used to calculate the height based on breakpoints
  private StaticLayout staticLayout;

  /**
   * Looked up in layoutDependsOn; it is only used when it is an AEShowDetailsRecyclerView.
   */
  private View recycler;

  public AppBarToolbarTitleBehaviour(Context context, AttributeSet attrs) {
    super(context, attrs);

    if (attrs != null) {
      // Without attrs, the sizes and positions keep their -1 values.
      TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.AppBarToolbarTitleBehaviour);
      textSizeCollapsed = a.getDimension(0, 0);
      textSizeExpanded = a.getDimension(1, 0);
      positionCollapsed = a.getDimension(2, 0);
      positionExpanded = a.getDimension(3, 0);
      a.recycle();
    }

    isPhone = context.getResources().getBoolean(R.bool.is_phone);

    toolbarHeight = getToolBarHeight(context);
    statusBarHeight = getStatusBarHeight(context);
  }

  @Override public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull TextView child,
      @NonNull View dependency) {
    // Cached after the first lookup that finds the view; a null result is looked up again on the
    // next call.
    if (recycler == null) recycler = parent.findViewById(R.id.show_detail_recycler);

    return dependency instanceof AppBarLayout;
  }

  @Override public boolean onDependentViewChanged(
      @NonNull CoordinatorLayout parent, @NonNull TextView textView,
      @NonNull View dependency) {
    if (bottomAnchorView == null) {

      bottomAnchorView = dependency.findViewById(R.id.title_anhor);

      if (bottomAnchorView == null) {
        throw new IllegalStateException("bottomAnchorView cannot be null, is there " +
            "anchor view with id of title_anchor?");
      }
    }

    // Built once and cached; the text watcher resets it to null so it is rebuilt for the new text.
    if (staticLayout == null) staticLayout = getNewStaticLayout(textView);

    // While the title is empty this returns false and changes no layout; the watcher is added only
    // once across calls.
    if (TextUtils.isEmpty(textView.getText())) {
      if (textWatcherAdded) return false;
      textWatcherAdded = true;
      textView.addTextChangedListener(new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
          // Compares against the last text seen, so setting an unchanged text again does not
          // trigger a relayout.
          if (!lastText.equals(s.toString())) {
            lastText = s.toString();
            staticLayout = null;
            onDependentViewChanged(parent, textView, dependency);
          }
        }

        @Override public void afterTextChanged(Editable s) {

        }
      });
      return false;
    }
    // The first non-empty pass fixes the text ratio and the line limit. Example: collapsed 20 and
    // expanded 40 give a ratio of 50, which is the scale percent at full collapse.
    if (this.expandedAppbarHeight < 0) {
      this.expandedAppbarHeight = dependency.getHeight();
      this.percentageDifferenceInText = (textSizeCollapsed / textSizeExpanded) * 100;
      textView.setMaxLines(4);
    }
    // True only when the app bar's top is at 0, which means it is fully shown.
    boolean expanded = dependency.getHeight() - dependency.getBottom() == 0;
    float dependencyBottom = dependency.getBottom();
    float toolbarSubHeight = toolbarHeight + statusBarHeight;
    float progress = dependencyBottom - toolbarSubHeight;
    float progressExpanded = dependency.getHeight() - toolbarSubHeight;
    // This is 0 when the app bar's bottom reaches toolbar plus status bar height and 100 when the
    // bar is fully shown. Example: height 400, toolbarSubHeight 100 and bottom 250 give
    // 150*100/300 = 50. With a ratio of 50, the text size percent is lerp(50, 100, 0.5) = 75, so
    // the scale is 0.75.
    float percentage = (progress * 100) / progressExpanded;
    float textSize = lerp(percentageDifferenceInText, 100, percentage / 100);
    float textPosition = lerp(positionCollapsed, positionExpanded, percentage / 100);
    // When expanded the full multi-line text is shown; any collapse switches to a single line
    // ending in an ellipsis.
    if (expanded) {
      textView.setEllipsize(null);
      textView.setSingleLine(false);
    } else {
      textView.setEllipsize(TextUtils.TruncateAt.END);
      textView.setSingleLine(true);
    }
    float expandedDiff = calculatePositionYExpanded(dependency);
    float collapseDiff = calculatePositionYCollapsed(textView);
    textView.setScaleX(textSize / 100);
    textView.setScaleY(textSize / 100);
    textView.setX(textPosition);
    // The expanded y puts the text's bottom on the anchor; taking the max stops the title from
    // rising above the collapsed y.
    textView.setY(Math.max(collapseDiff, expandedDiff));

    // The fraction runs from 0 when expanded to near 1 when collapsed; for example, 25% gives
    // 0.75. Nothing is sent at 0% or below.
    if (recycler instanceof AEShowDetailsRecyclerView && percentage / 100 > 0) {
      ((AEShowDetailsRecyclerView) recycler).getStickyHeaderDecoration()
          .setFraction(Math.abs(percentage / 100 - 1f));
    }

    return true;
  }

  private float calculatePositionYCollapsed(TextView textView) {
    return previousYCollapsePosition;
  }

  /*
  Calculate the bottom position of the toolbar and subtract from the top position of the text
   */
  private float calculatePositionYExpanded(View toolbar) {
    // Example: bottom 400, height 400, anchor y 350 and text height 100 give 250. Collapsing by
    // 150 lowers the bottom to 250 and the result to 100.
    return toolbar.getBottom() - (toolbar.getHeight() - bottomAnchorView.getY()) - staticLayout.getHeight();
  }

  private StaticLayout getNewStaticLayout(TextView textView) {
    Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    float lineSpacingMultiplier = textView.getLineSpacingMultiplier();
    float lineSpacingExtra = textView.getLineSpacingExtra();

    // Measured at the view's current width with the TextView's own paint and line spacing and no
    // extra font padding, so its height is the unscaled multi-line text height.
    return new StaticLayout(
        textView.getText(),
        textView.getPaint(),
        textView.getWidth(),
        alignment,
        lineSpacingMultiplier,
        lineSpacingExtra,
        false
    );
  }

  private float lerp(float originalDimension, float max, float multiplier) {
    // Returns originalDimension at multiplier 0 and max at 1; values outside 0..1 extrapolate past
    // either end.
    return originalDimension + (multiplier * (max - originalDimension));
  }

  private int getToolBarHeight(Context context) {
    final TypedArray styledAttributes = context.obtainStyledAttributes(
        new int[] { androidx.appcompat.R.attr.actionBarSize });
    // Gives -1 if the theme lacks the attribute.
    int toolBarHeight = styledAttributes.getDimensionPixelSize(0, -1);
    styledAttributes.recycle();

    return toolBarHeight;
  }

  private int getStatusBarHeight(Context context) {
    // Example: 24 dp at density 2.625 gives ceil(63.0) = 63 px; 25 dp is used below API 23.
    return (int) Math.ceil(((Build.VERSION.SDK_INT >= 23) ? 24 : 25)
        * context.getResources().getDisplayMetrics().density);
  }
}
