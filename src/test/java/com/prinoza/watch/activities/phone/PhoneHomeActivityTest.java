package com.prinoza.watch.activities.phone;

import static com.prinoza.watch.app.WatchBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prinoza.watch.R;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.app.WatchBackend;
import com.prinoza.watch.views.MenuView;
import com.prinoza.watch.ui.phone.PhoneFeaturesFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The old app's phone home: once the app is inited and the shows are in, it shows the featured section from the config's
 * feature feed; after its intro animation, the drawer's Shows section lists the show feed's shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WatchApplication.class)
public class PhoneHomeActivityTest {

    private final List<String> featureRequests = new ArrayList<>();

    @Test
    public void showsTheFeaturedSectionFromTheFeatureFeed() throws Exception {
        try (WatchBackend backend = new WatchBackend("\"fwAdProviderNetworkID\":\"1\",\"chromecast\":{\"enabled\":true,\"appID\":\"CC1AD845\"},"
                + "\"featureFeedURL\":\"{base}/features/home\"",
                "[{\"showID\":\"7\",\"detailTitle\":\"Show Seven\"}]", (path, base) -> {
            if (!path.startsWith("/features/home")) {
                return null;
            }
            synchronized (featureRequests) {
                featureRequests.add(path);
            }
            return new MockResponse().setBody("{\"features\":["
                    + "{\"feature\":{\"title\":\"Lake Night\",\"subtitle\":\"New\",\"imageURL2x\":\"" + base + "/img/f.png\",\"linkType\":\"show\",\"linkRef\":\"7\"}},"
                    + "{\"feature\":{\"title\":\"Storm Day\",\"subtitle\":\"\",\"imageURL2x\":\"" + base + "/img/f.png\",\"linkType\":\"show\",\"linkRef\":\"7\"}}]}");
        })) {
            backend.loadConfig();
            idleUntil(() -> backend.events.contains("SHOWS_LOADED=true"));

            PhoneHomeActivity activity = Robolectric.buildActivity(PhoneHomeActivity.class).setup().get();
            idleUntil(() -> featuresShown(activity) == 2);

            assertEquals(2, featuresShown(activity));
            synchronized (featureRequests) {
                assertTrue(featureRequests.toString(), featureRequests.contains("/features/home?deviceId=iphone"));
            }
        }
    }

    @Test
    public void theDrawersShowsSectionListsTheShowFeed() throws Exception {
        try (WatchBackend backend = new WatchBackend("\"fwAdProviderNetworkID\":\"1\",\"chromecast\":{\"enabled\":true,\"appID\":\"CC1AD845\"}",
                "[{\"showID\":\"7\",\"detailTitle\":\"Show Seven\",\"tuneInInfo\":\"Sundays\"},{\"showID\":\"8\",\"detailTitle\":\"The Eighth\",\"tuneInInfo\":\"\"}]", (path, base) -> null)) {
            backend.loadConfig();
            idleUntil(() -> backend.events.contains("SHOWS_LOADED=true"));

            PhoneHomeActivity activity = Robolectric.buildActivity(PhoneHomeActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            ListView drawer = ((MenuView) activity.findViewById(R.id.left_drawer)).mListView;
            drawer.performItemClick(drawer.getChildAt(1), 1, drawer.getItemIdAtPosition(1));
            idleUntil(() -> showsListed(activity) == 2);

            assertEquals(2, showsListed(activity));
        }
    }

    private static int showsListed(PhoneHomeActivity activity) {
        Fragment shows = activity.getSupportFragmentManager().findFragmentByTag("tagShowsFragment");
        Fragment grid = shows == null ? null : shows.getChildFragmentManager().findFragmentByTag("shows");
        View view = grid == null ? null : grid.getView();
        RecyclerView list = view == null ? null : view.findViewById(R.id.grid_view);
        return list != null && list.getAdapter() != null ? list.getAdapter().getItemCount() : 0;
    }

    private static int featuresShown(PhoneHomeActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            View view = fragment.getView();
            if (fragment instanceof PhoneFeaturesFragment && view != null) {
                ViewPager pager = view.findViewById(R.id.view_pager);
                return pager != null && pager.getAdapter() != null ? pager.getAdapter().getCount() : 0;
            }
        }
        return 0;
    }
}
