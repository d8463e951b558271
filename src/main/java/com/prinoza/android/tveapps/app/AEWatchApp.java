/*
 * Application class that builds the dependency graph in two stages and tells activities when the
 * second stage is ready. onCreate sets up crash reporting and logging, updates the security
 * provider, stores the static instance and builds MainComponent, whose startup task runs at once.
 * It then loads the configuration through MainComponent's repository; on success it builds
 * ConfigComponent on top of MainComponent, starts a NetworkMonitor and emits true to configReady,
 * while a failure is sent on as an error. Activities subscribe through getConfigReadyStream and
 * only use getConfigComponent afterwards, since it is null until then.
 */
package com.prinoza.android.tveapps.app;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.prinoza.android.tveapps.app.di.components.ConfigComponent;
import com.prinoza.android.tveapps.app.di.components.DaggerConfigComponent;
import com.prinoza.android.tveapps.app.di.components.DaggerMainComponent;
import com.prinoza.android.tveapps.app.di.components.MainComponent;
import com.prinoza.android.tveapps.app.injection.modules.AppModule;
import com.prinoza.android.tveapps.app.injection.modules.ConfigModule;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Locale;

import z.a.b.b;
import z.b.m0.a;
import z.b.p_2;

public class AEWatchApp extends MultiDexApplication {
    /**
     * Set in onCreate; null before the application has been created.
     */
    private static AEWatchApp instance;
    private MainComponent mainComponent;
    private ConfigComponent configComponent;
    /**
     * Gets true after the configuration loads, or the load error; exposed only through
     * getConfigReadyStream.
     */
    private a<Boolean> configReady = a.e();
    private NetworkMonitor networkMonitor;

    private void initConfigComponent() {
        DaggerConfigComponent.Builder configComponentB = DaggerConfigComponent.builder();
        // ConfigComponent is built from MainComponent, so initMainComponent must have run first.
        configComponentB.mainComponent(mainComponent);
        configComponentB.configModule(new ConfigModule());
        configComponent = configComponentB.build();
    }

    private void initMainComponent() {
        DaggerMainComponent.Builder appMainComponent = DaggerMainComponent.builder();
        appMainComponent.appModule(new AppModule(this));
        mainComponent = appMainComponent.build();
    }

    public static AEWatchApp getInstance() {
        return instance;
    }

    private void setupLogging() {
        final String BUILD_QA = "qa";
        String buildType = "release".toLowerCase(Locale.getDefault());
        if (buildType.equals(BUILD_QA) || buildType.equals("debug")) {
            b.M();
        }
        b.V(this);
    }

    private void setupCrashlytics() {
        final String BUILD_RELEASE = "release";
        final String BUILD_QA = "qa";
        String buildType = "release".toLowerCase(Locale.getDefault());
        if (buildType.equals(BUILD_RELEASE) || buildType.equals(BUILD_QA)) {
            // Collection is switched on only when the build type is release or qa; other types
            // leave the default.
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        }

    }

    private void startNetworkMonitor() {
        networkMonitor = new NetworkMonitor(this);
        // Kept in a field and started only after a configuration load succeeds.
        networkMonitor.start();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files as soon as the base context exists, before the rest of
        // the application code runs.
        MultiDex.install(this);
    }

    // MainComponent can be used for things that do not require the configuration
    public MainComponent getMainComponent() {
        return mainComponent;
    }

    // Config componet is only available after a valid configuration has been loaded
    public ConfigComponent getConfigComponent() {
        return configComponent;
    }

    public p_2<Boolean> getConfigReadyStream() {
        return configReady.hide();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        setupCrashlytics();
        setupLogging();

        try {
            // Updates the platform security provider through Google Play services, which throws
            // when it cannot; a repairable failure posts a notification to the user.
            ProviderInstaller.installIfNeeded(this);
        } catch (GooglePlayServicesRepairableException e) {
            // Indicates that Google Play services is out of date, disabled, etc.
            // Prompt the user to install/update/enable Google Play services.
            GoogleApiAvailability.getInstance().showErrorNotification(this, e.getConnectionStatusCode());
        } catch (GooglePlayServicesNotAvailableException e) {
            // Startup continues without the updated provider.
            e.printStackTrace();
        }

        com.facebook.ads.a.a(getApplicationContext());

        // Assigned before the components are built, so getInstance is already non-null while their
        // startup code runs.
        instance = this;
        initMainComponent();

        // Runs synchronously, before the configuration load starts.
        mainComponent.startupTask().run();

        // init the config
        mainComponent.configRepository().loadConfig().subscribe(
                response -> {
                    // Order matters: the component must exist before true is emitted, because
                    // subscribers inject from it as soon as they see the signal.
                    initConfigComponent();
                    startNetworkMonitor();
                    configReady.onNext(true);
                },
                error -> configReady.onError(error)
        );
    }

}
