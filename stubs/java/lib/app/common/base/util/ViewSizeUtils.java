/*
 * Stand-in for the shared UI library's view-size helper that the older TV-app version's carousel
 * reads the screen width from.
 */
package lib.app.common.base.util;

import android.view.View;

public final class ViewSizeUtils {

    private ViewSizeUtils() { }

    public static int getScreenWidth(View view) {
        return view.getResources().getDisplayMetrics().widthPixels;
    }
}
