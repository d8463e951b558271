/*
 * Launches the phone home against a local backend under several configs and checks what it shows.
 * Each test builds a WatchBackend from config fields, a show feed and a path handler, launches the
 * home, and polls with idleUntil until the part it checks is filled; showsListed and featuresShown
 * read item counts out of the fragment tree. NO_UPDATE carries the fields that every test here
 * except the version one uses so that the launcher goes on to the home. The feature test records
 * what its handler receives in featureRequests so the query the home sent can be checked.
 */
package com.prinoza.watch.activities.phone;

import static com.prinoza.watch.app.WatchBackend.click;
import static com.prinoza.watch.app.WatchBackend.idleUntil;
import static com.prinoza.watch.app.WatchBackend.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prinoza.sso.SsoPrefUtils;
import com.prinoza.watch.R;
import com.prinoza.watch.activities.SettingsActivity;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.app.WatchBackend;
import com.prinoza.watch.ui.phone.PhoneFeaturesFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The old app's phone home, as its launcher opens it once the app is inited and no update is asked for: it shows the
 * featured section from the config's feature feed, and not its loading or empty text beside it; after its intro
 * animation, the drawer's Shows section lists the show feed's shows, and not its loading text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WatchApplication.class)
@LazyApplication(LazyLoad.ON)
public class PhoneHomeActivityTest {

    /** The config's fields that let the launcher go on to the home: no update check and no sponsor. */
    static final String NO_UPDATE = "\"requiredToNotify\":\"false\",\"phoneSponsorImageURL_2x\":\"\",\"sponsorImageURL_2x\":\"\",\"sponsorTrackingPixelURL\":\"\"";

    /**
     * Filled on the mock server's thread and read on the test thread, so both sides lock on the
     * list.
     */
    private final List<String> featureRequests = new ArrayList<>();

    @Test
    public void showsTheFeaturedSectionFromTheFeatureFeed() throws Exception {
        try (WatchBackend backend = new WatchBackend("\"fwAdProviderNetworkID\":\"1\",\"chromecast\":{\"enabled\":true,\"appID\":\"CC1AD845\"},"
                + NO_UPDATE + ",\"featureFeedURL\":\"{base}/features/home\"",
                "[{\"showID\":\"7\",\"detailTitle\":\"Show Seven\"}]", (path, base) -> {
            // Only the feature feed path is served; every other path gets null.
            if (!path.startsWith("/features/home")) {
                return null;
            }
            synchronized (featureRequests) {
                featureRequests.add(path);
            }
            // Two features, both linking to show 7 from the show feed and pointing at an image on
            // the same server, so the pager should end up with 2 pages.
            return new MockResponse().setBody("{\"features\":["
                    + "{\"feature\":{\"title\":\"Lake Night\",\"subtitle\":\"New\",\"imageURL2x\":\"" + base + "/img/f.png\",\"linkType\":\"show\",\"linkRef\":\"7\"}},"
                    + "{\"feature\":{\"title\":\"Storm Day\",\"subtitle\":\"\",\"imageURL2x\":\"" + base + "/img/f.png\",\"linkType\":\"show\",\"linkRef\":\"7\"}}]}");
        })) {
            PhoneHomeActivity activity = backend.launch(PhoneHomeActivity.class);
            idleUntil(() -> featuresShown(activity) == 2);

            assertEquals(2, featuresShown(activity));
            assertTrue(texts(activity).toString(), texts(activity).contains("Lake Night"));
            // The loading and empty texts sit beside the featured section, so neither may remain
            // in the tree once it is filled.
            assertFalse(texts(activity).toString(), texts(activity).contains("Features loading"));
            assertFalse(texts(activity).toString(), texts(activity).contains("Features empty"));
            synchronized (featureRequests) {
                // The home adds deviceId=iphone to the configured feed URL, and this exact path,
                // with nothing else in the query, is required.
                assertTrue(featureRequests.toString(), featureRequests.contains("/features/home?deviceId=iphone"));
            }
        }
    }

    @Test
    public void theDrawersShowsSectionListsTheShowFeed() throws Exception {
        try (WatchBackend backend = new WatchBackend("\"fwAdProviderNetworkID\":\"1\",\"chromecast\":{\"enabled\":true,\"appID\":\"CC1AD845\"}," + NO_UPDATE,
                "[{\"showID\":\"7\",\"detailTitle\":\"Show Seven\",\"tuneInInfo\":\"Sundays\"},{\"showID\":\"8\",\"detailTitle\":\"The Eighth\",\"tuneInInfo\":\"\"}]", (path, base) -> null)) {
            PhoneHomeActivity activity = backend.launch(PhoneHomeActivity.class);
            // Lets three seconds of main-looper time pass for the intro animation before the
            // drawer is opened.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            click(activity, "Navigate up");
            // The drawer's Shows entry is only in the tree once it has opened.
            idleUntil(() -> texts(activity).contains("Shows"));
            click(activity, "Shows");
            idleUntil(() -> showsListed(activity) == 2);

            assertEquals(2, showsListed(activity));
            // Show 7's tune-in text must appear, while show 8, whose tune-in is empty, still
            // counts as one of the 2 rows.
            assertTrue(texts(activity).toString(), texts(activity).contains("Sundays"));
            assertFalse(texts(activity).toString(), texts(activity).contains("Shows loading"));
        }
    }

    @Test
    public void opensWhenTheConfigsMinimumVersionIsTheAppsOwnWithATrailingZero() throws Exception {
        // The app is version 1.0, and 1.0.0 is the same version: no update dialog stops the launcher.
        try (WatchBackend backend = new WatchBackend("\"fwAdProviderNetworkID\":\"1\",\"chromecast\":{\"enabled\":true,\"appID\":\"CC1AD845\"},"
                + "\"requiredToNotify\":\"true\",\"minimumVersion\":\"1.0.0\",\"notificationVersion\":\"1.0.0\","
                + "\"phoneSponsorImageURL_2x\":\"\",\"sponsorImageURL_2x\":\"\",\"sponsorTrackingPixelURL\":\"\"",
                "[{\"showID\":\"7\",\"detailTitle\":\"Show Seven\"}]", (path, base) -> null)) {
            PhoneHomeActivity activity = backend.launch(PhoneHomeActivity.class);

            // A home that is not finishing and no alert dialog together mean the version check let
            // the launcher through.
            assertFalse(activity.isFinishing());
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
    }

    /** A config without a cast block leaves the cast manager unset; the home still opens and tracks its screen. */
    @Test
    public void opensWhenTheConfigHasNoCastBlock() throws Exception {
        // Unlike the other configs in this class, this one has no chromecast block.
        try (WatchBackend backend = new WatchBackend("\"fwAdProviderNetworkID\":\"1\"," + NO_UPDATE,
                "[{\"showID\":\"7\",\"detailTitle\":\"Show Seven\"}]", (path, base) -> null)) {
            PhoneHomeActivity activity = backend.launch(PhoneHomeActivity.class);
            // Runs the main-looper tasks due within three seconds, so work the home posts after
            // starting has run before the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

            assertFalse(activity.isFinishing());
        }
    }

    /** After a video, the next screen the home opens prompts to sign on, with no prompt copy where the config has no single sign-on. */
    @Test
    public void promptsToSignOnOnTheNextScreenAfterAVideoWhenTheConfigHasNoSingleSignOn() throws Exception {
        try (WatchBackend backend = new WatchBackend("\"fwAdProviderNetworkID\":\"1\",\"chromecast\":{\"enabled\":true,\"appID\":\"CC1AD845\"},"
                + "\"nielsenTracking\":{\"optOutURL\":\"\"}," + NO_UPDATE, "[]", (path, base) -> null)) {
            PhoneHomeActivity home = backend.launch(PhoneHomeActivity.class);
            // Marked after launch, so it is the next screen opened, settings, that must show the
            // prompt.
            SsoPrefUtils.setSsoAtLeastOneVideoCompleted();
            click(home, "Navigate up");
            idleUntil(() -> texts(home).contains("Settings"));
            click(home, "Settings");
            SettingsActivity settings = backend.follow(home, SettingsActivity.class);

            // The prompt is a dialog fragment on the settings screen tagged sso_register_dialog;
            // it must exist and its dialog must be showing.
            DialogFragment prompt = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("sso_register_dialog");
            assertTrue(prompt != null && prompt.getDialog().isShowing());
        }
    }

    /**
     * The shows list is nested: the drawer fragment tagged tagShowsFragment holds a child tagged
     * shows whose grid_view carries the rows, and a missing step anywhere gives 0.
     */
    private static int showsListed(PhoneHomeActivity activity) {
        Fragment shows = activity.getSupportFragmentManager().findFragmentByTag("tagShowsFragment");
        Fragment grid = shows == null ? null : shows.getChildFragmentManager().findFragmentByTag("shows");
        View view = grid == null ? null : grid.getView();
        RecyclerView list = view == null ? null : view.findViewById(R.id.grid_view);
        return list != null && list.getAdapter() != null ? list.getAdapter().getItemCount() : 0;
    }

    /**
     * Reads the pager of the first PhoneFeaturesFragment that has a view; its adapter's count is
     * the number of features, and 0 while there is no such fragment, pager or adapter.
     */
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
