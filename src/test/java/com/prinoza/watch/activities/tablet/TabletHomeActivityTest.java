/*
 * Launches the tablet home under large-screen qualifiers against a local backend and counts what
 * it lays out. The class runs in landscape, where the Shows tab is read through showsListed; one
 * test switches to portrait and feeds four features of set sizes, which featuresLaidOut counts.
 * Both helpers read the live activity each time they are called, so idleUntil can poll them until
 * the backend's data has arrived.
 */
package com.prinoza.watch.activities.tablet;

import static com.prinoza.watch.app.WatchBackend.idleUntil;
import static com.prinoza.watch.app.WatchBackend.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prinoza.watch.R;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.app.WatchBackend;

import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The old app's tablet home, as its launcher opens it on a large screen: after its intro, its Shows tab lists the show feed, and not its loading text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WatchApplication.class, qualifiers = "large-land")
@LazyApplication(LazyLoad.ON)
public class TabletHomeActivityTest {

    @Test
    public void theShowsTabListsTheShowFeedAfterTheIntro() throws Exception {
        try (WatchBackend backend = new WatchBackend("\"fwAdProviderNetworkID\":\"1\",\"chromecast\":{\"enabled\":true,\"appID\":\"CC1AD845\"},"
                + "\"requiredToNotify\":\"false\",\"sponsorImageURL_2x\":\"\",\"sponsorTrackingPixelURL\":\"\"",
                "[{\"showID\":\"7\",\"detailTitle\":\"Show Seven\",\"tuneInInfo\":\"Sundays\"},{\"showID\":\"8\",\"detailTitle\":\"The Eighth\",\"tuneInInfo\":\"\"}]",
                (path, base) -> null)) {
            TabletHomeActivity activity = backend.launch(TabletHomeActivity.class);
            // Lets three seconds of main-looper time pass for the intro before waiting on the
            // shows list.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            idleUntil(() -> showsListed(activity) == 2);

            assertEquals(2, showsListed(activity));
            // Show 7's tune-in text confirms that the rows came from this feed.
            assertTrue(texts(activity).toString(), texts(activity).contains("Sundays"));
            assertFalse(texts(activity).toString(), texts(activity).contains("Shows loading"));
        }
    }

    /** In portrait, three large features and one small one all take their place in the featured grid. */
    @Test
    @Config(qualifiers = "large-port")
    public void inPortraitTheFeaturedTabLaysOutMoreLargeFeaturesThanSmallOnes() throws Exception {
        // Builds the feature feed: the first entry opens the object and its array, each later
        // entry is preceded by a comma, and the handler closes it with ]}, giving four features
        // sized l, l, l and s.
        StringBuilder features = new StringBuilder();
        for (String size : new String[] {"l", "l", "l", "s"}) {
            features.append(features.length() == 0 ? "{\"features\":[" : ",")
                    .append("{\"feature\":{\"title\":\"Feature\",\"size\":\"").append(size).append("\",\"linkType\":\"s\",\"linkRef\":\"7\"}}");
        }
        // This config has no chromecast block and points the feature feed at a tablet path on the
        // same server.
        try (WatchBackend backend = new WatchBackend("\"fwAdProviderNetworkID\":\"1\",\"requiredToNotify\":\"false\","
                + "\"sponsorImageURL_2x\":\"\",\"sponsorTrackingPixelURL\":\"\",\"featureFeedURL\":\"{base}/features/tablet\"",
                "[]",
                (path, base) -> path.startsWith("/features/") ? new MockResponse().setBody(features + "]}") : null)) {
            TabletHomeActivity activity = backend.launch(TabletHomeActivity.class);
            // All four must become children of grid_container, the three large ones as well as the
            // small one.
            idleUntil(() -> featuresLaidOut(activity) == 4);

            assertEquals(4, featuresLaidOut(activity));
        }
    }

    /**
     * The featured grid's child count, or 0 while grid_container is not in the layout.
     */
    private static int featuresLaidOut(TabletHomeActivity activity) {
        GridLayout grid = activity.findViewById(R.id.grid_container);
        return grid == null ? 0 : grid.getChildCount();
    }

    private static int showsListed(TabletHomeActivity activity) {
        // On the tablet the fragment tagged shows sits directly in the activity's fragment
        // manager, and its grid_view's adapter count is taken as the rows listed, 0 if any step is
        // missing.
        Fragment grid = activity.getSupportFragmentManager().findFragmentByTag("shows");
        View view = grid == null ? null : grid.getView();
        RecyclerView list = view == null ? null : view.findViewById(R.id.grid_view);
        return list != null && list.getAdapter() != null ? list.getAdapter().getItemCount() : 0;
    }
}
