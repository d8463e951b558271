/*
 * Hosts a web-based choice card in a WebView. The constructor turns on JavaScript and registers a
 * JSInterface as mraid_proxy. Init stores the card script URL and the VAST config, and Start
 * builds and loads an HTML page once the first layout gives the view a size. The page's
 * window.mraid and window.mraid_ext calls go through mraid_proxy into emit and on to the
 * EventReceiver. Init must run before Start, because the layout callback calls replace on the
 * stored url and vastConfig.
 */
package com.fenlelia.freewheel.renderers;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.net.URL;
import java.util.Random;

import tv.freewheel.renderers.truex.BuildConfig;

public class ChoiceCardView extends WebView {

	private EventReceiver eventReceiver;
	private Activity activity;

	private String baseurl;
	private String url;
	private String vastConfig;

	/**
	 * [AD_WIDTH], [AD_HEIGHT] and [VAST_CONFIG] are inserted as raw JavaScript expressions and
	 * [URL] as an attribute value; the injected mraid emit calls every listener registered for an
	 * event with the remaining arguments.
	 */
	private static String choiceCardTemplate =
"<html><head></head><body style='margin: 0px'><script type=\"text/javascript\">" +
"window.mraid = (function() { var eventListeners = {}; return { " +
"addEventListener: function(eventName, fn) { if (eventListeners[eventName]) { eventListeners[eventName].push(fn); } else { eventListeners[eventName] = [fn]; } }, " +
"open: function(url) { mraid_proxy.open(url); }, " +
"close: function() { mraid_proxy.close(); }, " +
"emit: function(eventName) { if (eventListeners[eventName]) { var args = Array.prototype.slice.call(arguments, 1); eventListeners[eventName].forEach(function(cb) { cb.apply(null, args); }); } } " +
"}; }()); " +
"window.mraid_ext = (function() { return { " +
"start: function() { mraid_proxy.start(); }, " +
"credit: function() { mraid_proxy.credit(); }, " +
"notify: function(str) { mraid_proxy.notify(str); } }; }());" +
"</script><script type=\"text/javascript\">" +
"window.adWidth=[AD_WIDTH];window.adHeight=[AD_HEIGHT];window.vastConfig=[VAST_CONFIG]" +
"</script><script type=\"text/javascript\" src=\"[URL]\"></script></body></html>";
	private JSInterface mraidProxy;

	private ChoiceCardView(final Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.activity = (Activity)context;
	}
	
	private ChoiceCardView(final Context context, AttributeSet attrs) {
		super(context, attrs);
		this.activity = (Activity)context;		
	}

	public ChoiceCardView(EventReceiver eventReceiver, final Context context) {
		super(context);

		Log.d("ChoiceCardView", "ChoiceCardView()");

		Thread.dumpStack();

		// This cast throws ClassCastException unless the context is an Activity, which
		// ForceOrientation relies on.
		this.activity = (Activity)context;
		this.eventReceiver = eventReceiver;

		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setPluginState(WebSettings.PluginState.ON);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setMediaPlaybackRequiresUserGesture(false);
		setBackgroundColor(Color.BLACK);

		ViewGroup.LayoutParams wvparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
																	 ViewGroup.LayoutParams.MATCH_PARENT);
		this.setLayoutParams(wvparams);

		mraidProxy = new JSInterface(this, context);
		// The name must match the mraid_proxy object that the template's script calls.
		addJavascriptInterface(mraidProxy, "mraid_proxy");

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && BuildConfig.DEBUG) {
			WebView.setWebContentsDebuggingEnabled(true);              // Turn on DOM debugging
			settings.setAppCacheEnabled(false);
			settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		}

		resumeTimers();
	}

	public void ForceOrientation(String orientation) {
		int androidOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
		// Any value other than exactly "landscape" keeps sensor portrait, and a null string
		// throws.
		if (orientation.equals("landscape")) {
			androidOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
		}

		activity.setRequestedOrientation(androidOrientation);
	}

	public void Init(String url, String vastConfig) {
		if (!url.startsWith("http")) {
			url = "https:" + url;
		}

		try {
			URL cardurl = new URL(url);
			baseurl = cardurl.getProtocol() + "://" + cardurl.getHost();
		} catch (Exception e) {
			Log.e("TRUEX Choicecard", "Malformed Choicecard URL: " + e.toString());
		}

		this.url = url;
		this.vastConfig = vastConfig;
	}

	public void Start() {
		resumeTimers();

		final Random r = new Random();
		final ViewTreeObserver vto = getViewTreeObserver();        
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removing the listener makes the page load only once, after the first layout has
				// given the view a real size.
				getViewTreeObserver().removeOnGlobalLayoutListener(this);

				DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
				// Sizes are in density-independent pixels: a 1280-pixel width at density 2.0
				// becomes 640.0.
				String html = choiceCardTemplate
					.replace("[AD_WIDTH]", Float.toString(getWidth() / displayMetrics.density))
					.replace("[AD_HEIGHT]", Float.toString(getHeight() / displayMetrics.density))
					.replace("[VAST_CONFIG]", vastConfig.replace("</", "<\\/"))
					.replace("[URL]", escapeAttribute(url))
					.replace("[CACHEBUSTER]", Integer.toString(r.nextInt()));

				// baseurl stays null when Init could not parse the URL
				loadDataWithBaseURL(baseurl == null || baseurl.isEmpty() ? null : baseurl, html, "text/html", "utf-8", null);
			}
		});
	}

	/**
	 * Called from JSInterface and from pause and resume; eventReceiver is set only by the public
	 * constructor.
	 */
	public void emit(String event, String args) {
		eventReceiver.onEventReceived(event, args);
	}

	/**
	 * Ampersand is replaced first so that entities added by the later steps are not escaped a
	 * second time.
	 */
	private static String escapeAttribute(String value) {
		return value.replace("&", "&amp;")
			.replace("\"", "&quot;")
			.replace("'", "&#39;")
			.replace("<", "&lt;")
			.replace(">", "&gt;");
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Height is fixed at 9/16 of the offered width, so 1280 gives 720, whatever height the
		// parent offers.
		int height = (int)(width * 0.5625);
		setMeasuredDimension(width, height);
	  }

	@Override
	public void onPause() {
		super.onPause();		
		emit("pause", "");
		// window.choiceCard is not defined by the template, so it has to come from the card script
		// loaded through [URL].
		this.loadUrl("javascript: window.choiceCard.pauseAd()");
	}

	@Override
	public void onResume() {
		super.onResume();		
		emit("resume", "");
		this.loadUrl("javascript: window.choiceCard.resumeAd()");		
	}
	
}
