/*
 * Wraps the caller's adapter in HeaderAdapter, which puts headers times columns cells in front of
 * the caller's items and shifts every later position by that count. Both counts are read on each
 * call, so headers added before or after setAdapter all show. FullWidthLayout measures each header
 * at the grid's inner width, so the header spans its row from the first cell.
 */
package com.prinoza.watch.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * A grid with header views above its items (the movies grid's promo banner). Each header takes a
 * whole row: its first cell holds the header, stretched to the grid's width, and the other cells
 * of that row stay empty.
 */
public class HeaderGridView extends GridView {

    private final ArrayList<View> mHeaders = new ArrayList<>();
    private ListAdapter mAdapter;
    private HeaderAdapter mWrapper;

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View v) {
        mHeaders.add(v);
        // Before setAdapter there is no wrapper to notify; the header appears once an adapter is
        // set.
        if (mWrapper != null) mWrapper.notifyDataSetChanged();
    }

    public boolean removeHeaderView(View v) {
        // Returns false when the view is not a header, and then nothing is notified.
        boolean removed = mHeaders.remove(v);
        if (removed && mWrapper != null) mWrapper.notifyDataSetChanged();
        return removed;
    }

    public int getHeaderViewCount() {
        return mHeaders.size();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        // A null adapter leaves the grid with no adapter at all, so headers show only alongside a
        // real one.
        mWrapper = adapter == null ? null : new HeaderAdapter();
        super.setAdapter(mWrapper);
    }

    /**
     * Column counts of zero or less become 1, so the header cell count and the row index found by
     * division stay valid.
     */
    private int columns() {
        int n = getNumColumns();
        return n > 0 ? n : 1;
    }

    private class HeaderAdapter extends BaseAdapter {
        HeaderAdapter() {
            // Changes in the caller's adapter are passed on, so the grid refreshes through the
            // wrapper.
            mAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override public void onChanged() { notifyDataSetChanged(); }
                @Override public void onInvalidated() { notifyDataSetInvalidated(); }
            });
        }

        private int headerCells() {
            return mHeaders.size() * columns();
        }

        @Override public int getCount() {
            return headerCells() + mAdapter.getCount();
        }

        @Override public Object getItem(int position) {
            int h = headerCells();
            // Positions at or past the header cells shift down; with six header cells, position 7
            // is the caller's item 1.
            return position < h ? null : mAdapter.getItem(position - h);
        }

        @Override public long getItemId(int position) {
            int h = headerCells();
            return position < h ? -1 : mAdapter.getItemId(position - h);
        }

        @Override public boolean isEnabled(int position) {
            int h = headerCells();
            return position >= h && mAdapter.isEnabled(position - h);
        }

        @Override public int getViewTypeCount() {
            // One more than the caller's view types; header cells report IGNORE_ITEM_VIEW_TYPE, so
            // the grid neither recycles them nor passes them back as convertView.
            return mAdapter.getViewTypeCount() + 1;
        }

        @Override public int getItemViewType(int position) {
            int h = headerCells();
            return position < h ? IGNORE_ITEM_VIEW_TYPE : mAdapter.getItemViewType(position - h);
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            int h = headerCells();
            if (position >= h) {
                return mAdapter.getView(position - h, convertView, parent);
            }
            // The row index picks the header: in a three-column grid, position 4 falls in row 1,
            // so it shows header 1.
            View header = mHeaders.get(position / columns());
            // The other cells of a header row get a blank view of the header's current height,
            // which is 0 until the header has been laid out.
            if (position % columns() != 0) {
                View blank = new View(getContext());
                blank.setMinimumHeight(header.getHeight());
                return blank;
            }
            // Returns the holder made on an earlier call, so the header is not moved to a new
            // holder each time the grid asks.
            if (header.getParent() instanceof FullWidthLayout) {
                return (View) header.getParent();
            }
            // A view can have only one parent, so a header attached elsewhere is detached before
            // it is wrapped.
            if (header.getParent() != null) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            FullWidthLayout holder = new FullWidthLayout(getContext());
            holder.addView(header);
            return holder;
        }
    }

    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Measures to the grid's width inside its padding rather than the cell's width. For
            // example, a 1080-pixel grid with 24 pixels of padding on each side gives 1032, and a
            // negative result is clamped to 0.
            int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft() - HeaderGridView.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }
}
