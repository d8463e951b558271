/*
 * Pins the header of the section that contains the top visible row at the top of a RecyclerView,
 * and turns taps on that header into clicks on the header view. On every onDrawOver the listener
 * maps the top item to its header position and layout; a new binding is inflated and bound,
 * measured to the list width, and drawn at the top. Its background is fully opaque or fully
 * transparent depending on fraction. The touch listener relies on currentHeader and
 * stickyHeaderHeight from the last draw, so taps before the first draw are ignored.
 */
package com.prinoza.android.tveapps.app.ui.customviews;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    private StickyHeaderInterface stickyHeaderListener;
    /**
     * The background is opaque only when fraction is strictly above 0.6; at exactly 0.6 it is
     * transparent. The header's content is drawn either way.
     */
    private static final float VISIBLITY_BOUNDARY = 0.6f;
    private static final int FULL_VISIBLE_ALPHA = 255;
    private static final int FULL_INVISIBLE_ALPHA = 0;
    /**
     * Starts at 1, so the header background is opaque until setFraction is called.
     */
    private float fraction = 1;
    /**
     * Refreshed on every draw by fixLayoutSize; it is 0 before the first draw, which also turns
     * off tap handling.
     */
    private int stickyHeaderHeight;
    private View currentHeader;

    public StickyHeaderDecoration(RecyclerView recyclerView, @NonNull StickyHeaderInterface listener) {
        this.stickyHeaderListener = listener;
        recyclerView.addOnItemTouchListener(new OnStickyHeaderClickListener());
    }

    private class OnStickyHeaderClickListener implements RecyclerView.OnItemTouchListener{
        /**
         * Raw pixels, not dp, and applied to each axis separately.
         */
        private static final int CLICK_ACTION_THRESHOLD = 20;
        private float startX;
        private float startY;

        /**
         * Example: a touch from (100, 10) to (115, 25) moves 15 on each axis and counts as a
         * click; from (100, 10) to (125, 10) moves 25 and does not.
         */
        private boolean isAClick(float startX, float endX, float startY, float endY) {
            float differenceX = Math.abs(startX - endX);
            float differenceY = Math.abs(startY - endY);

            if (differenceX > CLICK_ACTION_THRESHOLD
                    || differenceY > CLICK_ACTION_THRESHOLD) {
                return false;
            }
            return true;
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Every DOWN is recorded but not consumed, so scrolling still starts normally. Only a
            // tap that ends inside the header band is consumed; the UP of a scroll goes on to the
            // list.
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                startX = e.getX();
                startY = e.getY();
                return false;
            } else if (e.getY() <= stickyHeaderHeight && e.getAction() == MotionEvent.ACTION_UP) {
                float endX = e.getX();
                float endY = e.getY();
                if (currentHeader != null && isAClick(startX, endX, startY, endY)) {
                    // Consuming the up event makes the list intercept the gesture, so the row
                    // under the header does not also get the tap.
                    currentHeader.callOnClick();
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    public int getStickyHeaderHeight() {
        return stickyHeaderHeight;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        // The first attached child is taken as the top row; with no children nothing is drawn and
        // currentHeader keeps its previous view.
        View topChild = parent.getChildAt(0);
        if (topChild == null) {
            return;
        }

        int topChildPosition = parent.getChildAdapterPosition(topChild);
        // A child without an adapter position, such as one being removed, skips this frame.
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return;
        }

        // A new header view is inflated and bound on every frame, and it replaces the view that
        // taps are sent to.
        currentHeader = getHeaderViewForItem(topChildPosition, parent);
        fixLayoutSize(parent, currentHeader);
        drawHeader(canvas, currentHeader);
    }

    private void drawHeader(Canvas canvas, View headerView) {
        int alpha = FULL_INVISIBLE_ALPHA;
        if (fraction > VISIBLITY_BOUNDARY) {
            alpha = FULL_VISIBLE_ALPHA;
        }

        // The header layout's root must have a background, or this throws.
        headerView.getBackground().setAlpha(alpha);
        canvas.save();
        canvas.translate(0, 0);
        headerView.draw(canvas);
        canvas.restore();
    }

    private ViewDataBinding inflateDataBinding(RecyclerView parent, int headerLayout) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), headerLayout, parent, false);
    }

    private View getHeaderViewForItem(int itemPosition, RecyclerView parent) {
        int headerPosition = stickyHeaderListener.getHeaderPositionForItem(itemPosition);
        int layoutId = stickyHeaderListener.getHeaderLayout(headerPosition);
        ViewDataBinding binding = inflateDataBinding(parent, layoutId);
        stickyHeaderListener.bindHeaderData(binding, headerPosition);

        return binding.getRoot();
    }

    private void fixLayoutSize(ViewGroup parent, View view) {

        // Specs for parent (RecyclerView)
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        // Width is exact at the list width and height is unspecified, so after subtracting padding
        // the header keeps its own height.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        // Specs for children (headers)
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(),
                view.getLayoutParams().width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(),
                view.getLayoutParams().height);

        view.measure(childWidthSpec, childHeightSpec);
        // Stored for the touch band and for getStickyHeaderHeight.
        stickyHeaderHeight = view.getMeasuredHeight();
        // Laid out at the origin so it draws at the top-left of the list's canvas.
        view.layout(0, 0, view.getMeasuredWidth(), stickyHeaderHeight);
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
    }

    /**
     * getHeaderPositionForItem maps an adapter position to its header's position; the two other
     * calls use that position to choose and bind the layout. isHeader is not called here.
     */
    public interface StickyHeaderInterface {
        int getHeaderPositionForItem(int itemPosition);
        int getHeaderLayout(int headerPosition);
        void bindHeaderData(ViewDataBinding binding, int headerPosition);
        boolean isHeader(int itemPosition);
    }
}
