package com.prinoza.watch.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import com.prinoza.libs.core.AEConfigManager;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The old app's start: WatchApplication comes up and asks for its config; without one it reports
 * that init failed. Once a config loads (here from a local server) it runs the init chain, which
 * ends with the shows preloaded from the config's feed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WatchApplication.class)
public class WatchApplicationTest {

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
    public void startsThenInitsAndPreloadsTheShowsOnceTheConfigLoads() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/config.json")) {
                    return new MockResponse().setBody("{\"mvpdConfig\":\"" + server.url("/mvpd.json") + "\","
                            + "\"showFeedURL\":\"" + server.url("/shows") + "\","
                            + "\"fwAdProviderServerURL\":\"" + server.url("/ad") + "\",\"fwAdProviderNetworkID\":\"1\","
                            + "\"pulse\":{\"baseUrlProd\":\"" + server.url("/pulse/") + "\"}}");
                }
                if (path.equals("/mvpd.json")) {
                    return new MockResponse().setBody("{\"mvpdWhitelist\":[]}");
                }
                if (path.startsWith("/shows")) {
                    return new MockResponse().setBody("[{\"showID\":\"7\",\"detailTitle\":\"Show Seven\"}]");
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
        // Its own config host cannot be reached here: the start ends with APP_INITED=false.
        idleUntil(() -> events.contains("APP_INITED=false"));
        assertEquals("[APP_INITED=false]", events.toString());
        assertFalse(app.isAppInited());

        AEConfigManager.loadConfig(app, app, server.url("/config.json").toString());
        idleUntil(() -> events.contains("SHOWS_LOADED=true"));

        assertTrue(events.toString(), events.contains("APP_INITED=true"));
        assertTrue(events.toString(), events.contains("SHOWS_LOADED=true"));
        assertTrue(app.isAppInited());
        assertEquals("Show Seven", app.getShowData()[0].detailTitle);
    }
}
