/*
 * Changes how nested flings from scrolling children reach the AppBarLayout by recomputing the
 * consumed flag before handing the fling to the default behavior.
 */
package com.prinoza.android.tveapps.app.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ScrollingView;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarFlingBehavior extends AppBarLayout.Behavior {

  public AppBarFlingBehavior() {
  }

  public AppBarFlingBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child,
      View target, float velocityX, float velocityY, boolean consumed) {

    if (target instanceof ScrollingView) {
      ScrollingView scrollingView = (ScrollingView) target;

      // Ignores the child's own report. The flag is false only for an upward or zero fling
      // (velocityY <= 0) while the list sits at scroll offset 0, and true otherwise.
      consumed = velocityY > 0 || scrollingView.computeVerticalScrollOffset() > 0;
    }

    return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
  }
}
