/*
 * Runs on an IntentService worker thread: when the app's component from c() is non-null, it passes
 * the SSO config entity from K() to t0().i and subscribes, ignoring each emitted status and
 * printing any error.
 */
package com.prinoza.android.tveapps.sso;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.prinoza.android.tveapps.app.AEWatchApp;
import com.prinoza.android.tveapps.app.s0.b.a;

public class SsoIntentService extends IntentService {

    public SsoIntentService() {
        super("ssoIntentService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        a appComponent = ((AEWatchApp) getApplication()).c();
        // A null component skips the work without error, and the intent's contents are never read.
        if (appComponent != null) {
            appComponent.t0().i(appComponent.K().getSsoConfigEntity()).subscribe(status -> {

            }, Throwable::printStackTrace);
        }
    }
}
