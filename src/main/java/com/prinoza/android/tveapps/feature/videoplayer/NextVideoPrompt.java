package com.prinoza.android.tveapps.feature.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.prinoza.lifetime.watch.R;
import com.prinoza.mobile.domain.entities.video.VideoEntity;

import j0.o.d.e;
import j0.o.d.h;

/**
 * A Custom View for presenting an UpNext card
 */
public final class NextVideoPrompt extends FrameLayout {

    /**
     * Callback listener for events of the Custom View
     */
    public interface Callback {
        void onCloseClicked();

        void onDismiss();

        void onPlayClicked();

        final class DefaultImpls {
            public static void onCloseClicked(Callback callback) { }

            public static void onDismiss(Callback callback) { }

            public static void onPlayClicked(Callback callback) { }
        }
    }

    /**
     * Runnable that keeps settling the released Custom View and reports a dismiss once it stops
     */
    private final class SettleRunnable implements Runnable {
        private final View view;
        private final boolean dismiss;

        public SettleRunnable(View view, boolean dismiss) {
            h.c(view, "view");
            this.view = view;
            this.dismiss = dismiss;
        }

        @Override
        public void run() {
            // Re-posts itself each animation frame while the helper is still moving the view; the
            // dismiss is reported once, after motion stops, and only for a dismissing release.
            if (getViewDragHelper().continueSettling(true)) {
                ViewCompat.postOnAnimation(view, this);
            } else if (dismiss) {
                Callback callback = NextVideoPrompt.this.callback;
                if (callback != null) {
                    callback.onDismiss();
                }
            }
        }
    }


    /**
     * The Percentage of the Custom View a user has to pass before the Custom View is dismissed on
     * release
     */
    private float dragDismissThreshold = 0.5f;

    /**
     * The Distance. As a % of the View Width, to the Start of the swipe-alpha effect.
     */
    private float alphaStartSwipeDistance;

    /**
     * The Distance. As a % of the View Width, to the End of the swipe-alpha effect.
     */
    private float alphaEndSwipeDistance = 0.5f;


    private final TextView titleTextView;
    private final TextView numberTextView;
    private final TextView seriesTextView;


    /**
     * The Custom View's Callback listener
     */
    private Callback callback;

    /**
     * Field initializers run before the constructor body, so this is already set when passed to
     * ViewDragHelper.create.
     */
    private final ViewDragHelper.Callback viewDragHelperCallback = new ViewDragHelper.Callback() {

        private final int INVALID_POINTER_ID = -1;

        private int originalCapturedViewLeft;
        // INVALID_POINTER_ID means nothing is captured; a second pointer cannot take over a drag
        // in progress.
        private int activePointerId = INVALID_POINTER_ID;


        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            h.c(child, "child");
            // Any child may be captured, but only while no pointer holds one.
            return activePointerId == INVALID_POINTER_ID;
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            h.c(capturedChild, "capturedChild");
            this.activePointerId = activePointerId;
            // The left edge at capture is the baseline for clamping, fading, the dismiss check and
            // the settle target.
            originalCapturedViewLeft = capturedChild.getLeft();
            ViewParent parent = capturedChild.getParent();
            if (parent != null) {
                // Keeps parents from taking the gesture once a drag begins.
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }

        @Override
        public void onViewReleased(View child, float xvel, float yvel) {
            h.c(child, "child");
            // Cleared first so the next touch can capture again.
            activePointerId = INVALID_POINTER_ID;

            int childWidth = child.getWidth();
            int targetLeft;
            boolean dismiss;

            if (shouldDismiss(child, xvel)) {
                dismiss = true;
                // Slides a full width past the baseline on the side the view was dragged toward;
                // exactly at the baseline it goes right.
                targetLeft = child.getLeft() < originalCapturedViewLeft
                        ? originalCapturedViewLeft - childWidth
                        : originalCapturedViewLeft + childWidth;
            } else {
                dismiss = false;
                targetLeft = originalCapturedViewLeft;
            }

            // false means the view is already at the target, so the dismiss is reported at once
            // instead of after settling.
            if (getViewDragHelper().settleCapturedViewAt(targetLeft, child.getTop())) {
                ViewCompat.postOnAnimation(child, new SettleRunnable(child, dismiss));
            } else if (dismiss) {
                Callback callback = NextVideoPrompt.this.callback;
                if (callback != null) {
                    callback.onDismiss();
                }
            }
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            h.c(child, "child");
            // Drags only leftward, by at most one width: left stays within baseline - width to
            // baseline.
            int min = originalCapturedViewLeft - child.getWidth();
            int max = originalCapturedViewLeft;
            return clamp(min, left, max);
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            h.c(child, "child");
            // The vertical position never changes.
            return child.getTop();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            h.c(child, "child");
            // A non-zero range lets ViewDragHelper start a horizontal drag.
            return child.getWidth();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left,
                                          int top, int dx, int dy) {
            h.c(changedView, "child");
            // Marks are measured leftward from the baseline as fractions of the width: width 400
            // with start 0.25 and end 0.5 puts them at baseline - 100 and - 200, and left at - 150
            // gives alpha 0.5.
            final float startAlphaSwipeDistance =
                    originalCapturedViewLeft -
                            (changedView.getWidth() * getAlphaStartSwipeDistance$app_lifetimeGoogleRelease());

            final float endAlphaSwipeDistance =
                    originalCapturedViewLeft -
                            (changedView.getWidth() * getAlphaEndSwipeDistance$app_lifetimeGoogleRelease());

            // When start equals end these two branches cover every left, so fraction never divides
            // by zero.
            if (left >= startAlphaSwipeDistance) {
                changedView.setAlpha(1f);
            } else if (left <= endAlphaSwipeDistance) {
                changedView.setAlpha(0f);
            } else {
                float swipeProgress = fraction(startAlphaSwipeDistance, endAlphaSwipeDistance, left);
                changedView.setAlpha(clamp(0f, 1f - swipeProgress, 1f));
            }
        }

        private boolean shouldDismiss(View child, float xvel) {
            // Any horizontal fling decides alone: leftward dismisses, rightward snaps back,
            // however far the view moved.
            if (xvel != 0f) {
                return xvel < 0;
            } else {
                int leftDistance = child.getLeft() - originalCapturedViewLeft;
                // With no fling, width 400 and threshold 0.5 need at least 200 px from the
                // baseline, in either direction.
                int thresholdDistance = Math.round(child.getWidth() *
                        getDragDismissThreshold$app_lifetimeGoogleRelease());
                return Math.abs(leftDistance) >= thresholdDistance;
            }
        }
    };

    private final ViewDragHelper viewDragHelper;


    public final ViewDragHelper getViewDragHelper() {
        return viewDragHelper;
    }


    public NextVideoPrompt(Context context) {
        this(context, null, 0, 6, null);
    }

    public NextVideoPrompt(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public NextVideoPrompt(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        h.c(context, "context");
        viewDragHelper = ViewDragHelper.create(this, viewDragHelperCallback);
        LayoutInflater.from(context).inflate(R.layout.view_next_video_prompt, this, true);
        titleTextView = findViewById(R.id.prompt_title);
        numberTextView = findViewById(R.id.prompt_episode);
        seriesTextView = findViewById(R.id.prompt_series);
        findViewById(R.id.prompt_button).setOnClickListener(it -> {
            Callback callback = NextVideoPrompt.this.callback;
            if (callback != null) {
                callback.onPlayClicked();
            }
        });
        findViewById(R.id.prompt_close).setOnClickListener(it -> {
            Callback callback = NextVideoPrompt.this.callback;
            if (callback != null) {
                callback.onCloseClicked();
            }
        });
    }

    public NextVideoPrompt(Context context, AttributeSet attrs, int defStyleAttr, int mask, e marker) {
        // Bit 2 replaces attrs with null and bit 4 replaces defStyleAttr with 0; the last argument
        // is ignored.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }


    /**
     * Set the Callback listener
     */
    public final void setCallback(final Callback it) {
        callback = it;
    }


    /**
     * Get the Callback listener being used (may be null)
     */
    public final Callback getCallback() {
        return callback;
    }


    /**
     * Set the data for the Prompt using the provided video
     */
    public final void setNextVideo(VideoEntity video) {
        h.c(video, "video");
        seriesTextView.setText(video.getSeriesTitle());
        // Season and episode numbers are passed to the format string in that order.
        numberTextView.setText(getContext().getString(R.string.continuous_play_episode_number,
                video.getSeasonNumber(), video.getEpisodeNumber()));
        titleTextView.setText(video.getTitle());
    }


    /**
     * Get the Percentage of the Custom View a user has to pass before the Custom View is dismissed
     * on release
     */
    public final float getDragDismissThreshold$app_lifetimeGoogleRelease() {
        return dragDismissThreshold;
    }


    /**
     * The Percentage of the Custom View a user has to pass before the Custom View is dismissed on
     * release
     */
    public final void setDragDismissThreshold$app_lifetimeGoogleRelease(float dragDismissThreshold) {
        this.dragDismissThreshold = dragDismissThreshold;
    }


    /**
     * Get the Distance. As a % of the View Width, to the Start of the swipe-alpha effect.
     */
    public final float getAlphaStartSwipeDistance$app_lifetimeGoogleRelease() {
        return alphaStartSwipeDistance;
    }


    /**
     * Get the Distance. As a % of the View Width, to the End of the swipe-alpha effect.
     */
    public final float getAlphaEndSwipeDistance$app_lifetimeGoogleRelease() {
        return alphaEndSwipeDistance;
    }


    /**
     * Set the Distance. As a % of the View Width, to the Start of the swipe-alpha effect.
     */
    public final void setAlphaStartSwipeDistance$app_lifetimeGoogleRelease(float alphaStartSwipeDistance) {
        this.alphaStartSwipeDistance = alphaStartSwipeDistance;
    }


    /**
     * Set the Distance. As a % of the View Width, to the End of the swipe-alpha effect.
     */
    public final void setAlphaEndSwipeDistance$app_lifetimeGoogleRelease(float alphaEndSwipeDistance) {
        this.alphaEndSwipeDistance = alphaEndSwipeDistance;
    }


    /**
     * Returns a linear interpolated fraction between two floats
     *
     * @param startValue       the start of the values to calculate the fraction from
     * @param endValue         the end of the values to calculate the fraction from
     * @param fractionPosition the fraction between the values to return
     * @return the value that is holding the fraction between the two values.
     */
    private float fraction(float startValue, float endValue, float fractionPosition) {
        // Gives 0 at startValue and 1 at endValue, and goes below 0 or above 1 outside that range;
        // the two values must differ.
        return (fractionPosition - startValue) / (endValue - startValue);
    }

    private int clamp(int min, int value, int max) {
        return Math.min(Math.max(min, value), max);
    }

    private float clamp(float min, float value, float max) {
        return Math.min(Math.max(min, value), max);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        h.c(ev, "ev");
        // Lets a drag that starts over the buttons be taken from them once it passes the touch
        // slop.
        return getViewDragHelper().shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        h.c(event, "event");
        getViewDragHelper().processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here after the down event.
        return true;
    }
}
