/*
 * Builds the settings screen in code once onAppInited runs: a vertical layout with the toolbar on
 * top and a container below it, into which the settings fragment is placed under a fixed tag.
 */
package com.prinoza.watch.activities;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.prinoza.watch.R;
import com.prinoza.watch.ui.SettingsFragment;

/**
 * The settings screen: a toolbar over the settings fragment. The drawer's settings and watchlist
 * sections open it; like the other screens it is built once the app has initialised.
 */
public class SettingsActivity extends BaseActivity {

    private static final String TAG_SETTINGS = "tagSettingsFragment";

    @Override
    public void onAppInited(boolean success) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mToolbar = new Toolbar(this);
        root.addView(mToolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout container = new FrameLayout(this);
        // The id lets showFragment find the container as the fragment's parent.
        container.setId(R.id.content_wrapper);
        // Zero height with weight 1 makes the container fill all the space left under the toolbar.
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.title_settings);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The tag check stops a second copy from being added when the fragment manager has already
        // restored the fragment, such as after rotation.
        if (getSupportFragmentManager().findFragmentByTag(TAG_SETTINGS) == null) {
            showFragment(R.id.content_wrapper, SettingsFragment.class.getName(), TAG_SETTINGS);
        }
    }
}
