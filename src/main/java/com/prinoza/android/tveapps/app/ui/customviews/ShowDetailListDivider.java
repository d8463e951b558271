/*
 * Draws the theme's list divider under list rows, leaving it out under the season-name and
 * playlist rows and under rows tagged as expanded, and adds a top gap above season-name rows.
 * getItemOffsets reserves the divider's height under every row, including the skipped ones, so
 * those rows keep an empty gap of the same height. onDraw then paints the drawable into that
 * reserved band once a layout manager is attached.
 */
package com.prinoza.android.tveapps.app.ui.customviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.prinoza.lifetime.watch.R;

public class ShowDetailListDivider extends RecyclerView.ItemDecoration {


    /**
     * A single attribute, so the drawable is read at index 0.
     */
    private static final int[] ATTRS = new int[] {
            android.R.attr.listDivider
    };

    private final Rect bounds = new Rect();
    private final float topMargin;
    private Drawable drawable;
    private final String tagExpanded;

    /**
     * Default divider will be used
     */
    public ShowDetailListDivider(Context context) {
        // Resolved in pixels and truncated to an int when used as an offset.
        topMargin = context.getResources().getDimension(R.dimen.show_detail_divider_margin);
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        drawable = a.getDrawable(0);
        a.recycle();

        tagExpanded = context.getString(R.string.tag_expanded);
    }

    @SuppressLint("NewApi")
    private void draw(Canvas c, RecyclerView parent) {
        c.save();
        final int left;
        final int right;
        // With clipToPadding on, dividers span only the padded width and are clipped to the padded
        // area, so none show in the padding while rows scroll under it.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            c.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (child.getId() != R.id.season_name && child.getId() != R.id.playlist && !isExpanded(child)) {
                parent.getDecoratedBoundsWithMargins(child, bounds);
                // Adding the row's translationY keeps the divider attached to rows that are
                // animating; e.g. bounds.bottom 300 and translationY -20.4 give bottom 280, and a
                // 2 px divider gets top 278.
                final int bottom = bounds.bottom + Math.round(ViewCompat.getTranslationY(child));
                final int top = bottom - drawable.getIntrinsicHeight();
                drawable.setBounds(left, top, right, bottom);
                drawable.draw(c);
            }
        }
        c.restore();
    }

    private boolean isExpanded(View view){
        // The tag is compared with the resource string tag_expanded, so only rows tagged with
        // exactly that string lose their divider.
        return view.getTag() != null && view.getTag().equals(tagExpanded);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
            RecyclerView.State state) {
        // Example: with a 16 px margin and a 2 px divider, a season-name row gets (0, 16, 0, 2)
        // and any other row gets (0, 0, 0, 2).
        outRect.set(0, view.getId() == R.id.season_name ? (int) topMargin : 0, 0,
                drawable.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Nothing is drawn before a layout manager is set.
        if (parent.getLayoutManager() == null) {
            return;
        }
        draw(c, parent);
    }

    @SuppressWarnings("unused")
    public void setDrawable(@NonNull Drawable drawable) {
        // @NonNull is only a lint hint, so null is also rejected at runtime here.
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        this.drawable = drawable;
    }
}
