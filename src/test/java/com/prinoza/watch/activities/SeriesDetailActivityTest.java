package com.prinoza.watch.activities;

import static com.prinoza.watch.app.WatchBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prinoza.watch.R;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.app.WatchBackend;
import com.prinoza.watch.ui.EpisodeListFragment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The old app's show page: it lists the show's episodes from the show's episode feed, asked for by range, and its seasons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WatchApplication.class)
public class SeriesDetailActivityTest {

    private final List<String> episodeRequests = new ArrayList<>();

    private static String episode(String title) {
        return "{\"title\":\"" + title + "\",\"seriesName\":\"Show Seven\",\"season\":\"1\",\"episode\":\"2\","
                + "\"longForm\":true,\"isBehindWall\":false,\"totalVideoDuration\":\"1320000\",\"tvNtvMix\":\"episode\"}";
    }

    @Test
    public void listsTheEpisodesOfTheShowFeed() throws Exception {
        try (WatchBackend backend = new WatchBackend("\"fwAdProviderNetworkID\":\"1\",\"chromecast\":{\"enabled\":true,\"appID\":\"CC1AD845\"}", "[]", (path, base) -> {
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
            return null;
        })) {
            WatchApplication app = backend.app;
            backend.loadConfig();
            idleUntil(() -> backend.events.contains("APP_INITED=true"));

            Intent intent = SeriesDetailActivity.createIntent(app, backend.url("/episodes/7?a=1"),
                    backend.url("/clips/7?a=1"), backend.url("/img/7.png"), "Show Seven", "Sundays", "A show");
            SeriesDetailActivity activity = Robolectric.buildActivity(SeriesDetailActivity.class, intent).setup().get();
            idleUntil(() -> episodesListed(activity) == 2);

            assertEquals(2, episodesListed(activity));
            synchronized (episodeRequests) {
                assertTrue(episodeRequests.toString(), episodeRequests.contains("/episodes/7?a=1&range=1-30"));
            }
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
