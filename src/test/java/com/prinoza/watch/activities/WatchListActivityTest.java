package com.prinoza.watch.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import com.prinoza.libs.core.AEConfigManager;
import com.prinoza.watch.R;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.core.WatchListManager;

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

/** The old app's watch list: the titles added to it are fetched by id from the config's title feed and listed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WatchApplication.class)
public class WatchListActivityTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> titleRequests = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private static String episode(String title) {
        return "{\"title\":\"" + title + "\",\"seriesName\":\"Show Seven\",\"season\":\"1\",\"episode\":\"2\","
                + "\"longForm\":true,\"isBehindWall\":false,\"totalVideoDuration\":\"1320000\",\"tvNtvMix\":\"episode\"}";
    }

    @Test
    public void listsTheTitlesAddedToIt() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/config.json")) {
                    return new MockResponse().setBody("{\"mvpdConfig\":\"" + server.url("/mvpd.json") + "\","
                            + "\"showFeedURL\":\"" + server.url("/shows") + "\",\"fwAdProviderNetworkID\":\"1\","
                            + "\"chromecast\":{\"enabled\":true,\"appID\":\"CC1AD845\"},"
                            + "\"titleFeedURL\":\"" + server.url("/titles/") + "\"}");
                }
                if (path.equals("/mvpd.json")) {
                    return new MockResponse().setBody("{\"mvpdWhitelist\":[]}");
                }
                if (path.startsWith("/shows")) {
                    return new MockResponse().setBody("[]");
                }
                if (path.startsWith("/titles/clip/ae?title_id=")) {
                    synchronized (titleRequests) {
                        titleRequests.add(path);
                    }
                    return new MockResponse().setBody("{\"totalNumber\":2,\"Items\":[" + episode("Pilot") + "," + episode("Second") + "]}");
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
        AEConfigManager.loadConfig(app, app, server.url("/config.json").toString());
        idleUntil(() -> events.contains("APP_INITED=true"));

        WatchListManager.getInstance().addToWatchList("t1");
        WatchListManager.getInstance().addToWatchList("t2");
        WatchListActivity activity = Robolectric.buildActivity(WatchListActivity.class).setup().get();
        idleUntil(() -> titlesListed(activity) == 2);

        assertEquals(2, titlesListed(activity));
        synchronized (titleRequests) {
            assertTrue(titleRequests.toString(), titleRequests.stream().anyMatch(p -> p.contains("t1") && p.contains("t2")));
        }
    }

    private static int titlesListed(WatchListActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            View view = fragment.getView();
            GridView grid = view == null ? null : view.findViewById(R.id.grid_view);
            if (grid != null && grid.getAdapter() != null) {
                return grid.getAdapter().getCount();
            }
        }
        return 0;
    }
}
