/*
 * Hosts the watch list screen: a toolbar with an up arrow and an edit action that toggles edit
 * mode on the WatchListFragment found by its container id. Whether the edit action shows follows
 * mWatchListHasItems, which callers set through showEditButton and hideEditButton, either before
 * or after the menu exists. The edit icon is tinted accent while the fragment is in edit mode and
 * white otherwise, and the tint is reapplied after every toggle.
 */
package com.prinoza.watch.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.prinoza.watch.R;
import com.prinoza.watch.ui.WatchListFragment;

public class WatchListActivity extends BaseActivity {
    @SuppressWarnings("unused")
    private static final String TAG = WatchListActivity.class.getSimpleName();

    /**
     * Holds the requested visibility so that a show or hide call arriving before the menu is
     * inflated still takes effect when onCreateOptionsMenu captures the edit item.
     */
    private boolean mWatchListHasItems = false;
    /**
     * Stays null until onCreateOptionsMenu runs, which is why showEditButton and hideEditButton
     * check it before touching it.
     */
    private MenuItem mMenuEdit;

    /**
     * Builds an explicit intent for this screen; the caller still has to start it.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, WatchListActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watchlist);

        Toolbar mToolbar = (Toolbar)findViewById(R.id.generic_fragment_toolbar);
        mToolbar.setTitle(getResources().getString(R.string.title_watchlist));
        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.activity_watchlist, menu);

        // Scans the inflated items to keep a reference to the edit item, so later show, hide and
        // tint calls can reach it.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            int itemId = menuItem.getItemId();

            if (itemId == R.id.menu_watchlist_edit) {
                mMenuEdit = menuItem;

                // Hides the item unless showEditButton already ran; hideEditButton also keeps the
                // flag false here.
                if( !mWatchListHasItems) {
                    hideEditButton();
                }

                setWatchListIcon();
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = true;
        final int itemId = item.getItemId();

        if (itemId == android.R.id.home) {
            finish();
        } else if (itemId == R.id.menu_watchlist_edit) {
            WatchListFragment frag = (WatchListFragment)getSupportFragmentManager().findFragmentById(R.id.watchlist_fragment);
            // Toggles first and tints second, so the icon color matches the mode the fragment has
            // just entered.
            frag.toggleEditMode();
            setWatchListIcon();
        } else {
            // Unknown id.
            returnValue = super.onOptionsItemSelected(item);
        }

        return returnValue;
    }

    private void setWatchListIcon() {
        WatchListFragment frag = (WatchListFragment)getSupportFragmentManager().findFragmentById(R.id.watchlist_fragment);
        Drawable icon = ContextCompat.getDrawable(this, R.drawable.ic_toolbar_edit_white);

        // Skips tinting when the drawable could not be loaded or the fragment is not in the
        // container yet. SRC_IN keeps the icon's shape and alpha and replaces its colors with the
        // filter color.
        if (icon != null && frag != null) {
            if (frag.isInEditMode()) {
                icon.setColorFilter(getResources().getColor(R.color.app_accent), PorterDuff.Mode.SRC_IN);
            } else {
                icon.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_IN);
            }

            mMenuEdit.setIcon(icon);
        }
    }

    public void hideEditButton(){
        mWatchListHasItems = false;

        if (mMenuEdit != null) {
            mMenuEdit.setVisible(mWatchListHasItems);
        }
    }

    public void showEditButton(){
        mWatchListHasItems = true;

        if (mMenuEdit != null){
            mMenuEdit.setVisible(mWatchListHasItems);
        }
    }
}
