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

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.prinoza.libs.core.AEConfigManager;
import com.prinoza.watch.R;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.ui.EpisodeListFragment;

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

/** The old app's show page: it lists the show's episodes from the show's episode feed, asked for by range, and its seasons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WatchApplication.class)
public class SeriesDetailActivityTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> episodeRequests = new ArrayList<>();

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

    private static String episode(String title) {
        return "{\"title\":\"" + title + "\",\"seriesName\":\"Show Seven\",\"season\":\"1\",\"episode\":\"2\","
                + "\"longForm\":true,\"isBehindWall\":false,\"totalVideoDuration\":\"1320000\",\"tvNtvMix\":\"episode\"}";
    }

    @Test
    public void listsTheEpisodesOfTheShowFeed() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/config.json")) {
                    return new MockResponse().setBody("{\"mvpdConfig\":\"" + server.url("/mvpd.json") + "\","
                            + "\"showFeedURL\":\"" + server.url("/shows") + "\",\"fwAdProviderNetworkID\":\"1\","
                            + "\"chromecast\":{\"enabled\":true,\"appID\":\"CC1AD845\"}}");
                }
                if (path.equals("/mvpd.json")) {
                    return new MockResponse().setBody("{\"mvpdWhitelist\":[]}");
                }
                if (path.startsWith("/shows")) {
                    return new MockResponse().setBody("[]");
                }
                if (path.contains("&get_season")) {
                    return new MockResponse().setBody(path.startsWith("/episodes/7") ? "{\"season\":[\"1\"]}" : "{\"season\":[]}");
                }
                if (path.startsWith("/episodes/7")) {
                    synchronized (episodeRequests) {
                        episodeRequests.add(path);
                    }
                    return new MockResponse().setBody("{\"totalNumber\":2,\"Items\":[" + episode("Pilot") + "," + episode("Second") + "]}");
                }
                if (path.startsWith("/clips/7")) {
                    return new MockResponse().setBody("{\"totalNumber\":0,\"Items\":[]}");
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

        Intent intent = SeriesDetailActivity.createIntent(app, server.url("/episodes/7?a=1").toString(),
                server.url("/clips/7?a=1").toString(), server.url("/img/7.png").toString(), "Show Seven", "Sundays", "A show");
        SeriesDetailActivity activity = Robolectric.buildActivity(SeriesDetailActivity.class, intent).setup().get();
        idleUntil(() -> episodesListed(activity) == 2);

        assertEquals(2, episodesListed(activity));
        synchronized (episodeRequests) {
            assertTrue(episodeRequests.toString(), episodeRequests.contains("/episodes/7?a=1&range=1-30"));
        }
    }

    private static int episodesListed(SeriesDetailActivity activity) {
        int most = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            View view = fragment.getView();
            if (fragment instanceof EpisodeListFragment && view != null) {
                RecyclerView grid = view.findViewById(R.id.grid_view);
                if (grid != null && grid.getAdapter() != null) most = Math.max(most, grid.getAdapter().getItemCount());
            }
        }
        return most;
    }
}
