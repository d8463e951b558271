/*
 * Shows the entries of an Android Menu as list rows, giving each item with an action view its own
 * view type while all plain items share one. getViewTypeCount builds the view-type set from the
 * menu on first use, and notifyDataSetChanged rebuilds it. getItemViewType maps an item to its
 * position in that set. getView either returns the item's own action view or inflates a drawer row
 * and binds its title, icon and, for the settings entry, divider lines.
 */
package com.prinoza.watch.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinoza.watch.R;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Sets;

import java.util.Set;

/**
 * Adapter to display menu items, so that view type is unique and view is not reused
 */
public class MenuAdapter extends BaseAdapter {
    private static final String TAG = "MenuAdapter";
    private final Context context;
    private final Menu menu;

    public MenuAdapter(Context context, Menu menu) {
        this.context = context;
        this.menu = menu;
    }

    public MenuItem findItem(int id) {
        return menu.findItem(id);
    }

    /**
     * Rebuilds the type set before notifying, so the list reads a type count and indices that
     * match the changed menu.
     */
    @Override
    public void notifyDataSetChanged() {
        initViewCounts();
        super.notifyDataSetChanged();
    }

    /**
     * Returns where the item's key sits in the set's iteration order: 0 for plain items, the item
     * id otherwise. Example: items A (plain), B (action view, id 7) and C (plain) give the set {0,
     * 7}, so A and C share the index of 0 and B gets the index of 7. It reads viewTypes without
     * building it, so the set must already exist.
     */
    @Override
    public int getItemViewType(int pos) {
        final MenuItem item = getItem(pos);
        int type = Iterables.indexOf(viewTypes, new Predicate<Integer>() {
            @Override
            public boolean apply(Integer i) {
                return (item.getActionView() == null ? 0 : item.getItemId()) == i;

            }
        });
        return type;
    }

    @Override
    public int getViewTypeCount() {
        if (viewTypes == null) {
            initViewCounts();
        }
        return viewTypes.size();
    }

    /**
     * Holds one key per distinct view type, 0 for every plain item and the item id for each item
     * with an action view; it is null until first built.
     */
    private Set<Integer> viewTypes;

    private void initViewCounts() {
        viewTypes = Sets.newHashSet();
        for (int i = 0; i < getCount(); i++) {
            MenuItem item = getItem(i);
            View action = item.getActionView();
            viewTypes.add(action == null ? 0 : item.getItemId());
        }
    }

    @Override
    public int getCount() {
        return menu.size();
    }

    @Override
    public MenuItem getItem(int position) {
        return menu.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getItemId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuItem item = getItem(position);
        View res = convertView;
        // With no recycled view, an item with an action view hands out that view itself, given
        // list layout params and a cleared background so it fits as a row; otherwise a drawer row
        // is inflated.
        if (res == null) {
            if (item.getActionView() != null) {
                res = item.getActionView();
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
                res.setLayoutParams(params);
                res.setBackgroundResource(0);
            } else {
                res = LayoutInflater.from(context).inflate(R.layout.item_drawer_selection, null);
            }
        }

        // Action views are left as they are; only inflated rows are bound.
        if (item.getActionView() == null) {
            res.setTag(item);
            TextView tv = (TextView) res.findViewById(R.id.title);
            tv.setText(item.getTitle());
            tv.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);

            View hr1 = res.findViewById(R.id.hr1);
            View hr2 = res.findViewById(R.id.hr2);
            // The dividers show only on the item whose title matches the settings string, ignoring
            // case; layouts lacking either divider skip this.
            if (hr1 != null && hr2 != null) {
                if (item.getTitle().toString().equalsIgnoreCase(context.getResources().getString(R.string.menu_settings))) {
                    hr1.setVisibility(View.VISIBLE);
                    hr2.setVisibility(View.VISIBLE);
                } else {
                    hr1.setVisibility(View.GONE);
                    hr2.setVisibility(View.GONE);
                }
            }
        }
        return res;
    }
}
