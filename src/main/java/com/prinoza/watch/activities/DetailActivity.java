/*
 * Abstract base for detail screens that passes menu, create and resume calls straight to
 * BaseActivity and holds a click listener that starts a login through the app's auth manager.
 */
package com.prinoza.watch.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.prinoza.watch.app.WatchApplication;

public abstract class DetailActivity extends BaseActivity {
	private static final String TAG = DetailActivity.class.getCanonicalName();
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}
	
	
	@Override
	protected void onCreate(Bundle aArgs) {
		super.onCreate(aArgs);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
    /**
     * Starts the login with this activity and the flag true; it runs only if some view is given
     * this listener.
     */
    private View.OnClickListener loginButtonListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            WatchApplication.getApplication(DetailActivity.this)
                    .getAuthManager().login(DetailActivity.this, true);
        }

    };
}
