/*
 * Drives the search flow end to end against a local backend: it launches the phone home, taps its
 * search action, types a query into the SearchView found in the window's view tree, and follows
 * the SearchActivity that this starts. The backend's handler answers the search endpoint and
 * records each path it sees in the shared searches list, and hit() builds the JSON for one result.
 * episodesShown is polled until the episode grid holds the results of both pages, and the recorded
 * paths then show which requests the screen sent.
 */
package com.prinoza.watch.activities;

import static com.prinoza.watch.app.WatchBackend.click;
import static com.prinoza.watch.app.WatchBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prinoza.watch.R;
import com.prinoza.watch.activities.phone.PhoneHomeActivity;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.app.WatchBackend;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * The old app's search, from the phone home that its launcher opens: a query typed in the toolbar's search box opens
 * the results screen, which asks the config's search endpoint for the query, one tab
 * for episodes and one for clips, and shows what it finds. A logged-out viewer whose page holds only
 * locked videos gets the next page too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WatchApplication.class)
@LazyApplication(LazyLoad.ON)
public class SearchActivityTest {

    /**
     * Written on the mock server's thread and read on the test thread, so both sides lock on the
     * list itself.
     */
    private final List<String> searches = new ArrayList<>();

    /**
     * Builds one search hit in which every field is a one-element array of strings, so the lock
     * flag is sent as the string true or false; only the title, which doubles as the id, and that
     * flag vary.
     */
    private static String hit(String title, boolean locked) {
        return "{\"id\":\"" + title + "\",\"data\":{\"title\":[\"" + title + "\"],\"series_title\":[\"Lake Show\"],"
                + "\"thumbnail_image_url\":[\"\"],\"is_behind_wall\":[\"" + locked + "\"],\"is_long_form\":[\"true\"],"
                + "\"platform_id\":[\"p\"],\"season\":[\"1\"],\"episode\":[\"1\"],\"mrss_length_type\":[\"Episode\"],"
                + "\"total_video_duration\":[\"1320000\"],\"description\":[\"\"],\"video_url_hls\":[\"\"]}}";
    }

    @Test
    public void showsTheEpisodesFoundAndFetchesPastAPageOfLockedOnes() throws Exception {
        try (WatchBackend backend = new WatchBackend("\"fwAdProviderNetworkID\":\"1\","
                + "\"chromecast\":{\"enabled\":true,\"appID\":\"CC1AD845\"},\"acsEndPointURL\":\"{base}/acs\","
                + "\"requiredToNotify\":\"false\",\"phoneSponsorImageURL_2x\":\"\",\"sponsorTrackingPixelURL\":\"\"", "[]", (path, base) -> {
            // Any path outside search, such as config and feed requests, gets null here.
            if (!path.startsWith("/acs/search")) {
                return null;
            }
            synchronized (searches) {
                searches.add(path);
            }
            // Any search that is not the long-form one for lake house, such as the clips tab's,
            // gets an empty result, so only the episodes tab fills.
            if (!path.contains("facet_is_long_form:%27true%27") || !path.contains("&q=lake+house&")) {
                return new MockResponse().setBody("{\"hits\":{\"found\":0,\"start\":0,\"hit\":[]}}");
            }
            // The first page (start=0) holds just the locked hit while reporting 2 found, so the
            // screen must ask for start=1 to get the open one, which brings the grid to 2.
            return new MockResponse().setBody(path.contains("&start=0&")
                    ? "{\"hits\":{\"found\":2,\"start\":0,\"hit\":[" + hit("Locked Lake", true) + "]}}"
                    : "{\"hits\":{\"found\":2,\"start\":1,\"hit\":[" + hit("Open Lake", false) + "]}}");
        })) {
            PhoneHomeActivity home = backend.launch(PhoneHomeActivity.class);
            click(home, "Search");
            // Submitting with true is what makes the home start the results screen.
            searchView(home.getWindow().getDecorView()).setQuery("lake house", true);
            SearchActivity activity = backend.follow(home, SearchActivity.class);
            idleUntil(() -> episodesShown(activity) == 2);

            assertEquals(2, episodesShown(activity));
            synchronized (searches) {
                // Proves that the second long-form page was fetched and that the clips tab asked
                // with the long-form facet set to false.
                assertTrue(searches.toString(), searches.stream().anyMatch(s -> s.contains("facet_is_long_form:%27true%27") && s.contains("&start=1&")));
                assertTrue(searches.toString(), searches.stream().anyMatch(s -> s.contains("facet_is_long_form:%27false%27")));
            }
        }
    }

    /** The search box that the tapped search action opened. */
    private static SearchView searchView(View view) {
        // Walks the view tree depth first and returns the first SearchView it meets, or null when
        // the tree holds none.
        if (view instanceof SearchView) return (SearchView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SearchView found = searchView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Each tab is its own fragment with a grid_view, so the largest adapter count across them
     * stands for the episodes tab; a fragment without a view, grid or adapter adds nothing.
     */
    private static int episodesShown(SearchActivity activity) {
        int most = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            View view = fragment.getView();
            RecyclerView grid = view == null ? null : view.findViewById(R.id.grid_view);
            if (grid != null && grid.getAdapter() != null) {
                most = Math.max(most, grid.getAdapter().getItemCount());
            }
        }
        return most;
    }
}
