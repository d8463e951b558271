/*
 * Shows the launch screen, waits for the application's configuration and then lets the injected
 * presenter choose where to go. onCreate only handles duplicate launches, orientation and layout;
 * injection is deferred to initAndRoute, which runs when the configuration-ready stream succeeds
 * after onStart subscribes, and a failure shows an error dialog instead. After attach, the
 * presenter drives the screen through the SplashView methods: update prompts, errors, opening a
 * link, exiting, or going to MainActivity with the launch intent's data. onStop detaches the
 * presenter and disposes the wait, so each start subscribes again.
 */
package com.prinoza.android.tveapps.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.prinoza.android.tveapps.app.AEWatchApp;
import com.prinoza.android.tveapps.app.di.components.DaggerSplashComponent;
import com.prinoza.android.tveapps.app.injection.modules.SplashModule;
import com.prinoza.android.tveapps.data.splashscreen.ErrorMessageProvider;
import com.prinoza.android.tveapps.data.splashscreen.UiAction;
import com.prinoza.android.tveapps.interactor.sso.SsoIntentService;
import com.prinoza.lifetime.watch.R;

import shared.mobile.app.core.presentation.splash.SplashPresenter;
import shared.mobile.app.core.presentation.splash.SplashView;

import z.b.e0.b;
import z.b.y;

public class SplashActivity extends BaseActivity implements SplashView {
    /**
     * Injected
     */
    SplashPresenter presenter;
    /**
     * Stream so it can be disposed
     */
    private b startupSubscription;

    private void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // ACTION_VIEW in a new task lets the URL open outside this task; openLink then finishes
        // the splash.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * We delay initing stuff we need until the Configuration is avail
     */
    private void initAndRoute() {
        // initialize stuff we need
        AEWatchApp app = (AEWatchApp) getApplication();

        DaggerSplashComponent.Builder mUiComponent = DaggerSplashComponent.builder();
        mUiComponent.configComponent(app.getConfigComponent());
        mUiComponent.splashModule(new SplashModule(this));
        // Only after this line is presenter non-null, which onStop checks.
        mUiComponent.build().inject(this);

        presenter.attach(this);
        // Starts the SSO service each time initAndRoute runs.
        startSsoService();
    }

    private void lockOrientation() {
        // Landscape keeps the sensor landscape modes; portrait and any other value lock to sensor
        // portrait, so the screen can flip but not turn across.
        setRequestedOrientation(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    private boolean finishIfDuplicateLauncher() {
        // Finish when launched from the launcher while the task is already running
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    public y<UiAction> showUpdateAvailable() {
        // show dialog
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.title(R.string.update_available_title);
        dialog.message(R.string.update_available_message);
        dialog.positiveButton(R.string.update);
        dialog.negativeButton(android.R.string.cancel);
        // A positive choice maps to GO_TO_PLAYSTORE; cancel lets the user continue to the next
        // screen.
        return dialog.result().j(choice -> choice ? UiAction.GO_TO_PLAYSTORE : UiAction.GO_TO_NEXT_SCREEN);
    }

    @Override
    public void showError(@StringRes int errorMessage) {
        // Show some error message
        createErrorDialog(errorMessage).show();
    }

    @Override
    public y<UiAction> showForceUpdate() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.title(R.string.force_update_title);
        dialog.message(R.string.force_update_message);
        dialog.positiveButton(R.string.update);
        dialog.negativeButton(android.R.string.cancel);
        // Unlike the optional update, cancel maps to FINISH, so this prompt cannot be skipped.
        return dialog.result().j(choice -> choice ? UiAction.GO_TO_PLAYSTORE : UiAction.FINISH);
    }

    @Override
    public void openLink(String url) {
        // Skips routing when the activity is already finishing, so a second callback does not open
        // the link twice.
        if (!isFinishing()) {
            openUrl(url);
            finish();
        }
    }

    @Override
    public void exitApp() {
        // Closes this activity and the ones below it in the task that share its affinity.
        finishAffinity();
    }

    @Override
    public void goToMain() {
        if (!isFinishing()) {
            Intent intent = new Intent(this, MainActivity.class);
            // Passes the launch URI along so MainActivity can post it as its first deep link
            // event.
            intent.setData(getIntent().getData());
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // DO NOT INJECT YET as configuration may not be loaded.
        super.onCreate(savedInstanceState);

        // Returns before the orientation lock and layout for a duplicate launch.
        if (finishIfDuplicateLauncher()) {
            return;
        }

        lockOrientation();
        setContentView(R.layout.splash_screen_view);
        FrameLayout splashLayout = findViewById(R.id.splash_screen_background);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // wait for the configuration to be ready
        startupSubscription = ((AEWatchApp) getApplication()).getConfigReadyStream().subscribe(
                success -> initAndRoute(),
                error -> showError(ErrorMessageProvider.getErrorMsg(error)));

        z.a.b.b.O(true);
    }

    @Override
    protected void onStop() {
        if (presenter != null) {
            presenter.detach();
        }
        // Disposing stops a pending wait, so initAndRoute cannot run after the activity has
        // stopped.
        if (startupSubscription != null) {
            startupSubscription.dispose();
        }
        super.onStop();
    }

    public void startSsoService() {
        Intent ssoService = new Intent(this, SsoIntentService.class);
        startService(ssoService);
    }
}
