// Stand-in for the Cast Companion Library (not served; it drives a cast receiver, a device).
// The first-run overlay that points at the cast button; with no cast device it has nothing to show.
package com.google.android.libraries.cast.companionlibrary.widgets;

import android.content.Context;
import android.view.MenuItem;

public class IntroductoryOverlay {
  private final Context context;
  private final MenuItem menuItem;

  IntroductoryOverlay(Context context, MenuItem menuItem) {
    this.context = context;
    this.menuItem = menuItem;
  }

  public void show() {
  }

  public static class Builder {
    private final Context context;
    private MenuItem menuItem;

    public Builder(Context context) {
      this.context = context;
    }

    public Builder setMenuItem(MenuItem menuItem) {
      this.menuItem = menuItem;
      return this;
    }

    public Builder setTitleText(int resId) {
      return this;
    }

    public Builder setButtonText(int resId) {
      return this;
    }

    public Builder setSingleTime() {
      return this;
    }

    public IntroductoryOverlay build() {
      return new IntroductoryOverlay(context, menuItem);
    }
  }
}
