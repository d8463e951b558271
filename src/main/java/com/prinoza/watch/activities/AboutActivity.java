/*
 * Shows a scrollable About screen with toolbar up navigation, filling title and body text from the
 * remote config object and reporting the screen view to analytics. All UI is set up in onAppInited
 * rather than onCreate, so the views exist only after the app's init callback has fired; the
 * success flag is not checked.
 */
package com.prinoza.watch.activities;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.prinoza.libs.core.AEConfigManager;
import com.prinoza.watch.R;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.utils.Utils;

public class AboutActivity extends BaseActivity {
	
	private static final String TAG = "AboutActivity";
	
	@Override
	public void onAppInited(boolean success) 
	{	
		setContentView(R.layout.activity_about);
		
		mToolbar = (Toolbar) findViewById(R.id.settings_toolbar);

        setSupportActionBar(mToolbar);
        
        ActionBar mActionBar = getSupportActionBar();

        if (mActionBar != null) {
            mActionBar.setTitle(R.string.title_about);
            mActionBar.setDisplayHomeAsUpEnabled(true);

        }
		
		TextView aboutTitle = (TextView) findViewById(R.id.about_title);
		TextView aboutBody = (TextView) findViewById(R.id.about_body);
		aboutBody.setMovementMethod(new ScrollingMovementMethod());
		
		String sHeader =  AEConfigManager.getConfigObject().aboutHeadline;
		String sBody =  AEConfigManager.getConfigObject().aboutBody;
		
		// On Kindle devices both the headline and the body are replaced with their Kindle
		// variants, never just one of them.
		if(Utils.isKindleDevice()) {
			sHeader =  AEConfigManager.getConfigObject().aboutHeadlineKindle;
			sBody =  AEConfigManager.getConfigObject().aboutBodyKindle;
		}
		aboutTitle.setText(sHeader);
		aboutBody.setText(sBody);
		// Resets the scroll position to the top after the text changes, since
		// ScrollingMovementMethod keeps its position.
		aboutBody.scrollTo(0, 0);
		
		WatchApplication.getApplication(this).trackScreen("About", TAG);
	}
	
}
