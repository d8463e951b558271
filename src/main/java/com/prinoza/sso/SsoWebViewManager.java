/*
 * Runs a single sign-on flow inside a caller-supplied WebView: it picks the page URL from the SSO
 * config, appends device and tracking query parameters, configures storage and cookies, and loads
 * the page. The page reports back through the JavaScript bridge named "AndroidJsHandler".
 * onStatusChange parses that JSON, stores it through SsoPrefUtils and hands it to the
 * PageResponseListener. The inner client also tells the listener when each page finishes. The
 * query string is built once per instance and cached in queryParams. startSilentWebview fetches
 * the Adobe identifier on a background task first, while startWebview fetches it inline when
 * nothing is cached yet.
 */
package com.prinoza.sso;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prinoza.libs.core.AEAdManager;
import com.prinoza.libs.core.AEAnalyticsManager;
import com.prinoza.libs.core.AEConfigManager;
import com.prinoza.libs.core.AEConfigObject;
import com.prinoza.sso.utilities.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class SsoWebViewManager {

	public static final int ACTION_SHOW_DIALOG = 0;
	public static final String ACTION = "SSO_ACTION";
	public static final String FILTER = "SSO_BROADCAST";
	PageResponseListener pageResponseListener;
	
	public static final String TAG = SsoWebViewManager.class.getSimpleName();
	
	public enum SSO_URLS {
		SIGN_IN_URL, SIGN_UP_URL, LOG_OUT_URL, UPDATE_URL, SILENT_STATUS_URL;
	}
	
	Context context;
	
	public SsoWebViewManager(Context context, PageResponseListener pageResponseListener){
		this.context = context;
		this.pageResponseListener = pageResponseListener;
	}

	/**
	 * The page's script calls this with a JSON status string. WebView runs bridge methods on its
	 * own JavaScript thread, not the UI thread, so the listener is invoked from that thread too.
	 */
	@android.webkit.JavascriptInterface
	public void onStatusChange(String s) {
		SsoJavascriptResponse ssoResponse;
		
		try {
			// Gson yields null for empty input. In that case, or for malformed JSON, the method
			// returns before prefs or the listener are touched.
			ssoResponse = new Gson().fromJson(s, SsoJavascriptResponse.class);
			if (ssoResponse == null)
				return;
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			return;
		}
		
		// Save/Clear for logged in user
		SsoPrefUtils.setSsoStatus(ssoResponse);
		
		// Putting the constant first keeps a null mode from throwing. Only a login-mode response
		// that reports loggedIn sets the permanent has-logged-in flag.
		if("login".equals(ssoResponse.mode) && ssoResponse.loggedIn){
				
			// Store that they have logged in ever
			SsoPrefUtils.setSsoHasLoggedIn();
		}
		
		// notify listener
		pageResponseListener.onResponse(ssoResponse);
	}

	
	public void startWebview(WebView webView, SSO_URLS ssoUrl){
		
		if (ssoUrl == null){
			return;
		}
		String urlString = getURLString(ssoUrl);
		
		if (urlString == null || urlString.isEmpty())
			return;
		
		// The parameters are computed once and reused by every later load on this instance. The
		// identifier is fetched here on the calling thread when startSilentWebview has not already
		// filled the cache.
		if(queryParams == null)
			queryParams = getQueryParams(AEAnalyticsManager.getAdobeTrackingIdentifier());
		
		
		// Sign-up wipes local storage, web storage and the cache, so data from an earlier session
		// is not carried into the new account page.
		if(ssoUrl == SSO_URLS.SIGN_UP_URL){
			webView.loadUrl("javascript:localStorage.clear()");
			
			WebStorage.getInstance().deleteAllData();
			
			webView.clearCache(true);
		}
		
		// Log-out clears page storage, the saved SSO status and all cookies before the log-out
		// page loads.
		if(ssoUrl == SSO_URLS.LOG_OUT_URL){
			webView.loadUrl("javascript:localStorage.clear()");
			
			SsoPrefUtils.setSsoStatus(null);
			clearCookies();
		}

		LogUtils.writeDebugLog(TAG, "SSO - starting webview " + ssoUrl);
		
		// Cookies must be accepted for the SSO session to persist between loads. Third-party
		// cookies need the separate per-WebView switch available from Lollipop onward.
		CookieManager.getInstance().setAcceptCookie(true);

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSettings.setAppCacheEnabled(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		
		// Remote inspection of web contents is turned on only when the app is built debuggable.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
				&& (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			WebView.setWebContentsDebuggingEnabled(true);
		}
		
		

		webSettings.setDatabaseEnabled(true);
		
		webSettings.setDatabasePath(context.getApplicationContext().getDir("databases", 0).getPath());
		
		webSettings.setDomStorageEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setSupportMultipleWindows(true);
				
		// The bridge is registered before loadUrl so the loaded page can call
		// AndroidJsHandler.onStatusChange. queryParams begins with "&", so the config URL is
		// expected to already carry a "?" query.
		webView.setWebViewClient(new SsoWebViewClient());
		webView.addJavascriptInterface(this, "AndroidJsHandler");
		webView.loadUrl(urlString + queryParams);
	}
	
	private String queryParams;
	
	/**
	 * Runs the identifier lookup off the UI thread. onPostExecute runs on the main thread, caches
	 * the parameters and then calls startWebview, which finds queryParams set and does not fetch
	 * again.
	 */
	private class QueryParamsAsync extends AsyncTask <Void, Void, String>{

		private WebView webView;
		private SSO_URLS ssoUrl;
		
		public void setParams(WebView webView, SSO_URLS url){
			this.webView = webView;
			ssoUrl = url;
		}
		
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onProgressUpdate(Void... values) {
		}

		@Override
		protected String doInBackground(Void... params) {
			return AEAnalyticsManager.getAdobeTrackingIdentifier();
		}
		
		@Override
		protected void onPostExecute(String adobeAid) {
			queryParams = getQueryParams(adobeAid);
			startWebview(webView, ssoUrl);
		}
	}
	
	/**
	 * For all requests
	 */
	private static String getQueryParams(String adobeAid){		
		// Builds a string such as
		// "&ad_id=X&adobe_analytics_aid=Y&operating_system_type=android&operating_system_version=V&device_name=M",
		// with each variable value passed through Uri.encode. An advertiser ID of "optout" is sent
		// as "LimitAdTrackingEnabled".
		StringBuilder params = new StringBuilder();

		params.append("&");

		String adId = AEAdManager.getAdvertiserID().equals("optout") ? "LimitAdTrackingEnabled" : AEAdManager.getAdvertiserID();
		
		params.append("ad_id="+Uri.encode(adId));

		params.append("&");
		params.append("adobe_analytics_aid=" + Uri.encode(adobeAid));
		
		params.append("&");
		params.append("operating_system_type=android");
		
		params.append("&");
		params.append("operating_system_version=" + Uri.encode(Build.VERSION.RELEASE));
	
		params.append("&");
		params.append("device_name=" + Uri.encode(Build.MODEL));
		
		return params.toString();
	}
	
	public void startSilentWebview(WebView webView){
		QueryParamsAsync queryParamsAsync = new QueryParamsAsync();
		queryParamsAsync.setParams(webView, SSO_URLS.SILENT_STATUS_URL);
		queryParamsAsync.execute();
	}
	
	/**
	 * Lollipop MR1 and later use the asynchronous removal, ignore its result and flush to disk.
	 * Older versions use the deprecated calls plus a CookieSyncManager sync.
	 */
	static public void clearCookies() {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {

			CookieManager.getInstance().removeAllCookies(
			    new ValueCallback<Boolean>() {
			      @Override
			      public void onReceiveValue(Boolean value) {}
			});
			
			CookieManager.getInstance().flush();
		} else { 
			CookieManager.getInstance().removeAllCookie();
			CookieManager.getInstance().removeSessionCookie();
			CookieSyncManager.getInstance().sync();
		}
	}
	
	public interface PageResponseListener{
		public void onResponse(SsoJavascriptResponse response);
		public void onPageFinished(String url);
	}
	
	private class SsoWebViewClient extends WebViewClient{
		
		/**
		 * Cookies are flushed to persistent storage on every finished page, so the SSO session
		 * survives a restart before the listener is told.
		 */
		public void onPageFinished(WebView view, String url){

			String cookieTest = null;
			
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
				CookieManager.getInstance().flush();
			}
			else{
				CookieSyncManager.getInstance().sync();
			}
			
			cookieTest = CookieManager.getInstance().getCookie("accounts.us1.gigya.com");
			
			if (cookieTest != null)
				cookieTest = cookieTest.replace(";", "/n");
            
            // Call did finish, will show/hide spinners
            pageResponseListener.onPageFinished(url);
		}

		public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
			
			// Returning false for the Facebook host makes the WebView load that URL itself. Other
			// URLs get the default WebViewClient handling.
			if ("www.facebook.com".equals(uri.getHost()))
				return false;
			else
				return super.shouldOverrideUrlLoading(view, url);
        }
    }

	/**
	 * Returns null when no SSO config is available. startWebview treats a null or empty result as
	 * a no-op.
	 */
	public String getURLString(SSO_URLS ssoUrls){
		AEConfigObject.SingleSignOnConfig config = AEConfigManager
				.getSingleSignOnConfig();
		String urlString = null;

		if (config == null || ssoUrls == null) {
			return urlString;
		}

		switch (ssoUrls) {
		case SIGN_IN_URL:
			urlString = config.signInURL;
			break;
		case SIGN_UP_URL:
			urlString = config.signUpURL;
			break;
		case LOG_OUT_URL:
			urlString = config.logOutURL;
			break;
		case UPDATE_URL:
			urlString = config.updateURL;
			break;
		case SILENT_STATUS_URL:
			urlString = config.silentStatusURL;
			break;
		}
		
		return urlString;
	}
}
