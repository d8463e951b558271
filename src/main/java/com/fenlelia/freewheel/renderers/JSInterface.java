/*
 * Bridge object exposed to page script as mraid_proxy. Each annotated method logs the call and
 * forwards a named event through ChoiceCardView.emit to its receiver. Only notify passes data
 * along, and open also asks the system to view a URL.
 */
package com.fenlelia.freewheel.renderers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;

class JSInterface {

    private final static String JSLOG = "TruexJS";

    private ChoiceCardView choiceCardView;
    private Context context;
    
    JSInterface(ChoiceCardView view, Context context){
    	this.choiceCardView = view;
    	this.context = context;
    }

    @JavascriptInterface
    public void close() {
		Log.i(JSLOG, "close called");
		choiceCardView.emit("close", "");
    }

    @JavascriptInterface
    public void credit() {
		Log.i(JSLOG, "credit called");
		choiceCardView.emit("credit", "");
    }

    @JavascriptInterface
    public void notify(final String json) {
		Log.i(JSLOG, "notify called");
		// The JSON string is forwarded unchanged as the event data.
		choiceCardView.emit("notify", json);
	}

    @JavascriptInterface
    public void open(final String url){ 
		Log.i(JSLOG, "open called");
		// The open event carries no URL, and it is emitted before the launch is attempted.
		choiceCardView.emit("open", "");

		Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// If no app can handle the URL, the failure is only logged, so the script caller never
			// sees an exception.
			Log.w(JSLOG, "no activity found to open url", e);
		}
    }

    @JavascriptInterface
    public void start() {
		Log.i(JSLOG, "start called");
		choiceCardView.emit("start", "");
    }
}
