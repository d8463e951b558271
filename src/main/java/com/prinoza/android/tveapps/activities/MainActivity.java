/*
 * Hosts the main screen once the application is initialized, wiring its collaborators through
 * Dagger and turning incoming links into events. On creation it injects the activity component and
 * builds a separate event component from the application's config component. Every link source
 * then goes to that event component's handler: the launching intent's data after a first creation,
 * each new intent, app links while resumed, and referrer URLs on start. Campaign codes from the
 * cmpID parameter of the intent data are tracked on first creation and on each new intent, and
 * cast and app link handling run only between onResume and onPause.
 */
package com.prinoza.android.tveapps.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import com.prinoza.android.tveapps.app.AEWatchApp;
import com.prinoza.android.tveapps.app.chromecast.CastManager;
import com.prinoza.android.tveapps.app.di.components.DaggerMainActivityComponent;
import com.prinoza.android.tveapps.app.di.components.events.DaggerEventComponent;
import com.prinoza.android.tveapps.app.di.components.events.EventComponent;
import com.prinoza.android.tveapps.app.injection.modules.ActivityModule;
import com.prinoza.lifetime.watch.R;
import com.prinoza.mobile.domain.interactors.analytics.CampaignReferralTrackingUseCase;

import common.mobile.app.core.referrer.ReferrerHandler;

import shared.mobile.app.core.events.navigation.deeplinks.AppLinkEvent;
import shared.mobile.app.core.events.navigation.deeplinks.DeepLinkEvent;
import shared.mobile.app.core.presentation.applinks.AppLinkHandler;

public class MainActivity extends BaseActivity {

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Set by injectDependencies; like the three handler fields below, it stays null when onCreate
     * returns before injection, which is why the lifecycle methods check for null.
     */
    CampaignReferralTrackingUseCase referralTracking;

    AppLinkHandler appLinkHandler;
    ReferrerHandler referrerHandler;
    CastManager castController;
    private EventComponent eventComponent;


    private void trackCampaign(Intent intent) {
        // Needs a URI on the intent; getQueryParameter returns null when cmpID is absent, and that
        // null is still passed on. Example: data with the query cmpID=spring tracks campaign
        // spring.
        if (referralTracking != null && intent != null && intent.getData() != null) {
            String campaignCode = intent.getData().getQueryParameter("cmpID");
            referralTracking.trackWithCampaignId(campaignCode, true);
        }
    }

    private void injectDependencies() {
        AEWatchApp app = (AEWatchApp) getApplication();

        DaggerMainActivityComponent.Builder builder = DaggerMainActivityComponent.builder();
        builder.activityModule(new ActivityModule(this));
        builder.configComponent(app.getConfigComponent());
        // Fills the injected fields of this activity; getConfigComponent is null until the
        // configuration has loaded, so this must run only after the initialization check in
        // onCreate passes.
        builder.build().inject(this);

        DaggerEventComponent.Builder eventBuilder = DaggerEventComponent.builder();
        eventBuilder.eventModule(new com.prinoza.android.tveapps.app.injection.modules.events.EventModule(this));
        eventBuilder.configComponent(app.getConfigComponent());
        // Kept for postDeepLinkEvent, the link callbacks and getEventComponent.
        eventComponent = eventBuilder.build();
    }

    private void sendInitialEvent(Bundle savedInstanceState) {
        // only do this if not recreated (new intent does it on its own)
        if (savedInstanceState == null) {
            postDeepLinkEvent();
        }
    }

    private void pauseCast() {
        if (castController != null) {
            castController.onPause();
        }
    }

    private void pauseAppLinks() {
        if (appLinkHandler != null) {
            appLinkHandler.stop();
        }
    }

    private void postDeepLinkEvent() {
        // Reads getIntent() at call time, so onNewIntent must call setIntent first or the previous
        // link would be posted again.
        eventComponent.eventHandler().onEvent(new DeepLinkEvent(getIntent().getData()));
    }

    public EventComponent getEventComponent() {
        return eventComponent;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Leaves every injected field null and skips the layout; later callbacks rely on their
        // null checks.
        if (!isInitialized()) {
            handleNotInitialized();
            return;
        }

        injectDependencies();
        setContentView(R.layout.activity_main);
        castController.attach(this);

        // Null only on a first creation, so a recreated activity does not track the same campaign
        // again.
        if (savedInstanceState == null) {
            trackCampaign(getIntent());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        trackCampaign(intent);
        postDeepLinkEvent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Treats the action bar's up button like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Stops links and pauses cast before the platform pause runs, mirroring onResume, which
        // starts them after super.
        pauseAppLinks();
        pauseCast();
        super.onPause();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate has finished, so injection is done before the first deep link event
        // is posted.
        sendInitialEvent(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both are null when injection was skipped; then nothing is started.
        if (castController == null || appLinkHandler == null) {
            return;
        }

        // call OnResume for cast
        castController.onResume();

        // Each received app link is posted as an AppLinkEvent until pauseAppLinks stops the
        // handler.
        appLinkHandler.start(this, url -> {
            eventComponent.eventHandler().onEvent(new AppLinkEvent(url));
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (referrerHandler != null) {
            // Runs on every start; each referrer URL is parsed into a URI and posted the same way
            // as a deep link from an intent.
            referrerHandler.fetchReferrer(this, url -> {
                eventComponent.eventHandler().onEvent(new DeepLinkEvent(Uri.parse(url)));
                return null;
            });
        }
    }

}
