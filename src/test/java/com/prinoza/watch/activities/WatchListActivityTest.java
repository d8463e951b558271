package com.prinoza.watch.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.prinoza.watch.R;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.app.WatchBackend;
import com.prinoza.watch.core.WatchListManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The old app's watch list: the titles added to it are fetched by id from the config's title feed and listed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WatchApplication.class)
public class WatchListActivityTest {

    private final List<String> titleRequests = new ArrayList<>();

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
        try (WatchBackend backend = new WatchBackend("\"fwAdProviderNetworkID\":\"1\",\"chromecast\":{\"enabled\":true,\"appID\":\"CC1AD845\"},"
                + "\"titleFeedURL\":\"{base}/titles/\"", "[]", (path, base) -> {
            if (!path.startsWith("/titles/clip/ae?title_id=")) {
                return null;
            }
            synchronized (titleRequests) {
                titleRequests.add(path);
            }
            return new MockResponse().setBody("{\"totalNumber\":2,\"Items\":[" + episode("Pilot") + "," + episode("Second") + "]}");
        })) {
            backend.loadConfig();
            idleUntil(() -> backend.events.contains("APP_INITED=true"));

            WatchListManager.getInstance().addToWatchList("t1");
            WatchListManager.getInstance().addToWatchList("t2");
            WatchListActivity activity = Robolectric.buildActivity(WatchListActivity.class).setup().get();
            idleUntil(() -> titlesListed(activity) == 2);

            assertEquals(2, titlesListed(activity));
            synchronized (titleRequests) {
                assertTrue(titleRequests.toString(), titleRequests.stream().anyMatch(p -> p.contains("t1") && p.contains("t2")));
            }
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
