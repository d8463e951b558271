package com.prinoza.watch.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import com.prinoza.libs.core.AEConfigManager;
import com.prinoza.watch.activities.phone.PhoneHomeActivity;
import com.prinoza.watch.app.WatchApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The old app's launcher: once the app has its config and no update is asked for, it opens the phone home. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WatchApplication.class)
public class SplashActivityTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void opensThePhoneHomeOnceInitedWhenNoUpdateIsRequired() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/config.json")) {
                    return new MockResponse().setBody("{\"mvpdConfig\":\"" + server.url("/mvpd.json") + "\","
                            + "\"showFeedURL\":\"" + server.url("/shows") + "\",\"fwAdProviderNetworkID\":\"1\","
                            + "\"requiredToNotify\":\"false\",\"phoneSponsorImageURL_2x\":\"\",\"sponsorTrackingPixelURL\":\"\"}");
                }
                if (path.equals("/mvpd.json")) {
                    return new MockResponse().setBody("{\"mvpdWhitelist\":[]}");
                }
                if (path.startsWith("/shows")) {
                    return new MockResponse().setBody("[]");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        WatchApplication app = (WatchApplication) ApplicationProvider.getApplicationContext();
        List<String> events = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                events.add(intent.getSerializableExtra("type") + "=" + intent.getBooleanExtra("result", false));
            }
        }, new IntentFilter(WatchApplication.ACTION_INIT));
        idleUntil(() -> events.contains("APP_INITED=false"));
        AEConfigManager.loadConfig(app, app, server.url("/config.json").toString());
        idleUntil(app::isAppInited);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PhoneHomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
