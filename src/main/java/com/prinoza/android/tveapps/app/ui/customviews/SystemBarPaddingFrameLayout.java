/*
 * Pads itself once, in the constructor, so that a 16:9 video area sits below the status bar and
 * clear of a navigation bar, based on the real display size. Top padding is always an estimated
 * status bar height, and the letterbox gaps come from the aspect ratio. When the app area is
 * smaller than the real display, phones reserve space on the right and other devices at the
 * bottom. The view's context must be an Activity.
 */
package com.prinoza.android.tveapps.app.ui.customviews;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.prinoza.lifetime.watch.R;

public class SystemBarPaddingFrameLayout extends FrameLayout {

    public static final double VIDEO_ASPECT_WIDTH = 16d;
    public static final double VIDEO_ASPECT_HEIGHT = 9d;

    /**
     * Never changed here, so the ratio is always 16 / 9, about 1.778.
     */
    private double aspectWidth = VIDEO_ASPECT_WIDTH;
    private double aspectHeight = VIDEO_ASPECT_HEIGHT;
    private boolean isPhone;

    public SystemBarPaddingFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The resource flag decides which side a navigation bar is assumed to occupy.
        isPhone = getResources().getBoolean(R.bool.is_phone);
        handleSystemBars();
    }

    private Activity getActivity() {
        // Throws ClassCastException unless the view's context is the Activity itself and not a
        // wrapper.
        return (Activity) getContext();
    }

    private double getAspectRatio() {
        return aspectWidth / aspectHeight;
    }

    private DisplayMetrics getDisplayMetricsAppArea(Display display) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics;
    }

    private DisplayMetrics getDisplayMetricsPhysicalSize(Display display) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getRealMetrics(outMetrics);
        return outMetrics;
    }

    /**
     * Returns the empty space above and below video
     */
    private int getEmptyScreenHeight(int physicalHeight, int physicalWidth) {
        // Example: a portrait display of 1080 x 1920 gives a video height of (int)(1080 / 1.778) =
        // 607 and a gap of (1920 - 607) / 2 = 656; a negative result is clamped to 0.
        int emptyScreenHeight = (physicalHeight - getVideoHeight(physicalWidth)) / 2;
        return emptyScreenHeight < 0 ? 0 : emptyScreenHeight;
    }

    /**
     * Returns the empty space on the left and right of video
     */
    private int getEmptyScreenWidth(int physicalHeight, int physicalWidth) {
        // Example: a landscape display of 2340 x 1080 gives a video width of (int)(1080 * 1.778) =
        // 1920 and a gap of (2340 - 1920) / 2 = 210.
        int emptyScreenWidth = (physicalWidth - getVideoWidth(physicalHeight)) / 2;
        return emptyScreenWidth < 0 ? 0 : emptyScreenWidth;
    }

    private int getNavigationBarHeight(Context context) {
        // Estimated as 48 dp rounded up; at density 2.625 that is 126 px.
        return (int) Math.ceil(
                48 * context.getResources().getDisplayMetrics().density);
    }

    private int getStatusBarHeight(Context context) {
        // Estimated as 24 dp from Marshmallow on and 25 dp before; at density 3 that is 72 or 75
        // px.
        return (int) Math.ceil(
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 24 : 25)
                        * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Returns the calculated video height
     */
    private int getVideoHeight(int screenWidth) {
        return (int) (screenWidth / getAspectRatio());
    }

    /**
     * Returns the calculated video width
     */
    private int getVideoWidth(int screenHeight) {
        return (int) (screenHeight * getAspectRatio());
    }

    /**
     * This big method is dependent on following factors
     * 1. Is this a phone
     * 2. Is there a navigation bar
     *
     * And sets the padding of this layout accordingly
     */
    private void handleSystemBars() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics physicalMetrics = getDisplayMetricsPhysicalSize(display);
        int physicalHeight = physicalMetrics.heightPixels;
        int physicalWidth = physicalMetrics.widthPixels;
        int statusBarHeight = getStatusBarHeight(getContext());

        int leftPadding = 0;
        int bottomPadding = 0;
        int rightPadding = 0;

        if (isVirtualNavigationBarPresent(getActivity().getWindowManager())) {
            int emptyScreenWidth = getEmptyScreenWidth(physicalHeight, physicalWidth);
            if (isPhone) {
                // Phones: the right side gets the larger of the navigation bar and the side gap,
                // and the left gets the side gap. On 2340 x 1080 at density 2.625 that is max(126,
                // 210) = 210 on each side, with a bottom padding of 0.
                rightPadding = Math.max(getNavigationBarHeight(getContext()), emptyScreenWidth);
                bottomPadding = getEmptyScreenHeight(physicalHeight, physicalWidth);
                leftPadding = emptyScreenWidth;
            } else {
                // Other devices keep the navigation bar at the bottom and pad by the larger of it
                // and the vertical gap.
                bottomPadding = Math.max(getNavigationBarHeight(getContext()),
                        getEmptyScreenHeight(physicalHeight, physicalWidth));
            }
        } else {
            // With no navigation bar, only the vertical letterbox gap is padded.
            bottomPadding = getEmptyScreenHeight(physicalHeight, physicalWidth);
        }
        // The status bar height is applied to the top in every branch.
        this.setPadding(leftPadding, statusBarHeight, rightPadding, bottomPadding);
    }

    /**
     * This boolean is important because it determines from where to reduce the height, whether
     * from bottom or right
     */
    private boolean isVirtualNavigationBarPresent(WindowManager wm) {
        final Display display = wm.getDefaultDisplay();
        final DisplayMetrics realDisplayMetrics = getDisplayMetricsPhysicalSize(display);
        final DisplayMetrics usableDisplayMetrics = getDisplayMetricsAppArea(display);
        final int realHeight = realDisplayMetrics.heightPixels;
        final int realWidth = realDisplayMetrics.widthPixels;
        final int usableHeight = usableDisplayMetrics.heightPixels;
        final int usableWidth = usableDisplayMetrics.widthPixels;
        // Any shortfall of the app area against the real display, in width or in height, counts as
        // a navigation bar being present.
        final boolean isHorizontalAreaSmaller = realWidth - usableWidth > 0;
        final boolean isVerticalAreaSmaller = realHeight - usableHeight > 0;
        return isVerticalAreaSmaller || isHorizontalAreaSmaller;
    }
}
