/*
 * Shows the FAQ page from the remote config in a WebView with zoom controls and records the screen
 * view; a missing or empty URL leaves the view blank.
 */
package com.prinoza.watch.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prinoza.libs.core.AEConfigManager;
import com.prinoza.watch.R;
import com.prinoza.watch.app.WatchApplication;

public class ContactUsActivity extends Activity {
	
	private static final String TAG = "ContactUsActivity";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_us);
		String my_url = AEConfigManager.getConfigObject().faqURL;
				
		if(my_url != null && my_url.length() > 0) {
		
			WebView wv = (WebView)findViewById(R.id.webview);
			// Starts the page at 75% scale.
			wv.setInitialScale(75);
			wv.getSettings().setBuiltInZoomControls(true);
			
			// Setting a WebViewClient makes links open inside this WebView rather than being
			// handed to another app.
			wv.setWebViewClient(new WebViewClient());
			wv.loadUrl(my_url);
		}
		
		WatchApplication.getApplication(this).trackScreen("ContactUs", TAG);
	}
}
