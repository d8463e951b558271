/*
 * Wraps a web view load in a Single that succeeds with true once the page reports a redirect.
 */
package com.prinoza.android.tveapps.app.ui.customviews;

import android.content.Context;

import com.prinoza.android.tveapps.app.AEWatchApp;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ObservableAuthWebView {
	private final Context context;

	public ObservableAuthWebView(Context context) {
		this.context = context;
	}

	public Single<Boolean> onRedirect(String url) {
		// The Single only ever emits true, and only when the redirect callback fires; if no
		// redirect happens it never completes. The passed context must be the AEWatchApp object,
		// since it is cast here.
		return Single.<Boolean>create(emitter -> {
			AEWatchApp aeWatchApp = (AEWatchApp) this.context;
			AuthWebView authWebView = new AuthWebView(this.context);
			authWebView.setOnRedirectListener(() -> emitter.onSuccess(true));
			authWebView.loadUrl(url);
			// On dispose, including the automatic dispose RxJava runs after onSuccess, the
			// listener is cleared and the web view destroyed, so the view lives only as long as
			// the subscription.
			emitter.setCancellable(() -> {
				authWebView.setOnRedirectListener(null);
				authWebView.destroy();
			});
		})
				.observeOn(AndroidSchedulers.mainThread());
	}
}
