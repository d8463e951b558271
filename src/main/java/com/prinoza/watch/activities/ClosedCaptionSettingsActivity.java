/*
 * Hosts the closed-caption settings screen: the layout and toolbar are set up once app init has
 * finished, and the fragment calls updateUI to refresh its caption preview and mark the result as
 * changed.
 */
package com.prinoza.watch.activities;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;

import com.prinoza.watch.R;
import com.prinoza.watch.ui.ClosedCaptionSettingsFragment;

public class ClosedCaptionSettingsActivity extends BaseActivity {

    private static final String TAG = ClosedCaptionSettingsActivity.class.getCanonicalName();

    /**
     * Returns true without inflating any items, so the options menu of the superclass is not added
     * here.
     */
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public void onAppInited(boolean success) {
		
		// The content view is set only here, after app init, so the fragment tagged
		// "FRAGMENT_CLOSED_CAPTION_SETTINGS" exists only from this point on.
		setContentView(R.layout.activity_closed_caption_settings);
		
		mToolbar = (Toolbar) findViewById(R.id.settings_toolbar);
		
		setSupportActionBar(mToolbar);
		
		ActionBar mActionBar = getSupportActionBar();
		
		if (mActionBar != null) {
			mActionBar.setTitle(R.string.title_closed_captioning);
			mActionBar.setDisplayHomeAsUpEnabled(true);
		}
		
	}
    
    public void updateUI() {
		
		// Requires the fragment to be attached under this exact tag; otherwise frag is null and
		// the next call throws.
		ClosedCaptionSettingsFragment frag = (ClosedCaptionSettingsFragment) getSupportFragmentManager().findFragmentByTag("FRAGMENT_CLOSED_CAPTION_SETTINGS");
		frag.updateCCExample();
		
		Intent returnIntent = new Intent();
		// RESULT_OK tells the calling activity that caption settings changed while this screen was
		// open.
		setResult(RESULT_OK, returnIntent);
		
	}
}
