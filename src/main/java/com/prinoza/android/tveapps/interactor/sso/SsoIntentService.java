/*
 * Handles each started intent on the IntentService worker thread by asking the application's
 * config component to refresh SSO status from its SSO config; results are ignored and errors are
 * only printed.
 */
package com.prinoza.android.tveapps.interactor.sso;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.prinoza.android.tveapps.app.AEWatchApp;
import com.prinoza.android.tveapps.app.injection.component.AppComponent;

public class SsoIntentService extends IntentService {

    public SsoIntentService() {
        super("ssoIntentService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        Application app = getApplication();
        AEWatchApp aeApp = (AEWatchApp) app;
        AppComponent comp = aeApp.getConfigComponent();
        // No component yet means no refresh and no error.
        if (comp != null) {
            comp.getSsoStatus().refresh(comp.getConfig().getSso())
                    .subscribe(t -> {
                    }, Throwable::printStackTrace);
        }
    }
}
