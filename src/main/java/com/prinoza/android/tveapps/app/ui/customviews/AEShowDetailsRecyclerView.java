/*
 * Displays a show's details as a vertical list with dividers, and adds a sticky-header decoration
 * and click forwarding built from the ShowDetailAdapter it is given. setAdapter must receive a
 * ShowDetailAdapter before setData is called, because setData casts the adapter and uses the
 * decoration that setAdapter creates. On non-phone devices, scrolling this list drives a season
 * picker list found in the root view. Adapter clicks on ListItem objects reach the registered
 * OnShowClickListener.
 */
package com.prinoza.android.tveapps.app.ui.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewTreeObserver;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinoza.android.tveapps.app.showdetails.listeners.SeasonPickerScrollListener;
import com.prinoza.android.tveapps.data.showdetail.BaseListItem;
import com.prinoza.android.tveapps.data.showdetail.ListItem;
import com.prinoza.lifetime.watch.R;

import java.util.List;

import showdetails.adapters.ShowDetailAdapter;
import showdetails.adapters.seasonpicker.SeasonPickerAdapter;

public class AEShowDetailsRecyclerView extends RecyclerView {

    private StickyHeaderDecoration stickyHeaderDecoration;
    /**
     * Loaded once from a dimen resource as a float and used only to scale the sticky header
     * height.
     */
    private final float offsetMultiplier;
    private OnShowClickListener listener;

    public AEShowDetailsRecyclerView(Context context) {
        this(context, null);
    }

    public AEShowDetailsRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AEShowDetailsRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedValue outValue = new TypedValue();
        // Passing true resolves resource references, so outValue holds the final float and not a
        // reference id.
        context.getResources().getValue(R.dimen.offset_multiplier, outValue, true);
        offsetMultiplier = outValue.getFloat();

        LayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setAutoMeasureEnabled(true);

        ShowDetailListDivider divider = new ShowDetailListDivider(context);
        divider.setDrawable(getDrawable(R.drawable.detail_list_divider));
        addItemDecoration(divider);

        setLayoutManager(linearLayoutManager);
        setNestedScrollingEnabled(true);
    }

    private Drawable getDrawable(@DrawableRes int drawableId) {
        return ContextCompat.getDrawable(getContext(), drawableId);
    }

    /**
     * Gets the height of the sticky header overlay used in show details.
     * @return the height of the decoration, or 0 if decoration is not present.
     */
    public int getDecorationHeight() {
        if (stickyHeaderDecoration != null) {
            return stickyHeaderDecoration.getStickyHeaderHeight();
        }
        return 0;
    }

    /**
     * Gets the height of the sticky header overlay multiplied by the offset multiplier.
     *
     * @return the multiplied height of the decoration, or 0 if decoration is not present.
     */
    public int getDecorationHeightMultiplied() {
        // For example, a header height of 101 with a multiplier of 0.75 gives 75.75, which the int
        // cast truncates to 75.
        return (int)(getDecorationHeight() * offsetMultiplier);
    }

    public StickyHeaderDecoration getStickyHeaderDecoration() {
        return stickyHeaderDecoration;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The cast throws ClassCastException for any other adapter type, so only ShowDetailAdapter
        // instances are accepted.
        ShowDetailAdapter showDetailAdapter = ((ShowDetailAdapter) adapter);
        // The decoration is only created here; setData decides whether it is actually attached.
        stickyHeaderDecoration = new StickyHeaderDecoration(this, showDetailAdapter);
        boolean isPhone = getResources().getBoolean(R.bool.is_phone);
        if (!isPhone) {
            // Add the season picker scroll listener on non-phone devices.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (getRootView() != null) {
                        // The listener removes itself on the first layout pass that has a root
                        // view, so the season picker is wired up once per setAdapter call.
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        RecyclerView seasonPickerRecycler =
                                getRootView().findViewById(R.id.season_picker_recycler);
                        if (seasonPickerRecycler != null) {
                            SeasonPickerAdapter seasonPickerAdapter =
                                    (SeasonPickerAdapter) seasonPickerRecycler.getAdapter();
                            SeasonPickerScrollListener seasonPickerScrollListener = new SeasonPickerScrollListener((LinearLayoutManager) getLayoutManager(), showDetailAdapter, seasonPickerAdapter);
                            // A zero-distance scroll syncs the picker with the list's current
                            // position before the user scrolls.
                            seasonPickerScrollListener.onScrolled(AEShowDetailsRecyclerView.this, 0, 0);
                            addOnScrollListener(seasonPickerScrollListener);
                        }
                    }
                }
            });
        }
        // The listener field is read at click time, so a listener set after setAdapter still
        // receives clicks, and clicks arrive while it is null are dropped.
        showDetailAdapter.getItemClicks().subscribe(o -> {
            if (o instanceof ListItem) {
                ListItem item = (ListItem) o;
                if (listener != null) {
                    listener.onClick(item);
                }
            }
        });
        super.setAdapter(adapter);
    }

    public void setData(List<BaseListItem> data) {
        // Null or empty data is ignored, and the previously shown items and decoration stay as
        // they are.
        if (data != null && !data.isEmpty()) {
            ShowDetailAdapter adapter = (ShowDetailAdapter) getAdapter();
            adapter.setItems(data);
            // A sticky header is shown only when there is more than one section, and with a single
            // section it is detached.
            if (adapter.getSectionCount() > 1) {
                // Re-added so the sticky header decoration is the last one drawn.
                removeItemDecoration(stickyHeaderDecoration);
                addItemDecoration(stickyHeaderDecoration);
            } else {
                removeItemDecoration(stickyHeaderDecoration);
            }
            // Runs after the decoration change, so the redrawn list uses the current decoration
            // set.
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnShowClickListener(OnShowClickListener onShowClickListener) {
        listener = onShowClickListener;
    }

    public interface OnShowClickListener {
        void onClick(ListItem data);
    }
}
