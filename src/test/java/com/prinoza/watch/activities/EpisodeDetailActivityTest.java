/*
 * Drives the app's phone activities under Robolectric against a WatchBackend. The backend is built
 * from main-config fields, a show list and a handler that maps each request path and server base
 * to a response. Each test moves between screens with the backend's launch, follow and back
 * helpers and waits with idleUntil before checking, because the feeds answer later. The first test
 * logs every path the handler sees, for asserts on how the feeds were queried. The helpers at the
 * end read the retry button, an opened page and the watch-list grid from the views.
 */
package com.prinoza.watch.activities;

import static com.prinoza.watch.app.WatchBackend.click;
import static com.prinoza.watch.app.WatchBackend.idleUntil;
import static com.prinoza.watch.app.WatchBackend.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.prinoza.watch.R;
import com.prinoza.watch.activities.phone.PhoneHomeActivity;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.app.WatchBackend;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * The old app's episode page, reached as its users reach it: from the launcher's phone home, a featured show opens the
 * show's page, which lists the episodes of the show's feed (asked for by range), and not its no-episodes message; an
 * episode opens its page, filled from the config's title feed; "add to watch list" adds it, and the watch list, opened
 * from the home's drawer, lists it, fetched by its id. A title tapped there, or in the drawer's Just Added, opens its
 * page, asked for by its id and feed type, with its title and play button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WatchApplication.class)
@LazyApplication(LazyLoad.ON)
public class EpisodeDetailActivityTest {

    /**
     * The handler runs on the server's threads while the test reads the list, so both sides lock
     * on it.
     */
    private final List<String> requests = new ArrayList<>();

    /**
     * Each description is the title plus " at the lake", so a page showing that text must have
     * been filled from the feed.
     */
    private static String episode(String id, String title) {
        return "{\"thePlatformId\":\"" + id + "\",\"title\":\"" + title + "\",\"seriesName\":\"Show Seven\",\"season\":\"1\",\"episode\":\"2\","
                + "\"description\":\"" + title + " at the lake\",\"longForm\":true,\"isBehindWall\":false,\"totalVideoDuration\":\"1320000\","
                + "\"tvNtvMix\":\"episode\"}";
    }

    /** The title feed: the episodes of the ids asked for. */
    private static MockResponse titles(String path) {
        // Only e1 and e2 are known; any other id is skipped. Java's split drops trailing empty
        // strings, so "e1," yields just ["e1"] and a response with totalNumber 1.
        List<String> found = new ArrayList<>();
        for (String id : Uri.parse(path).getQueryParameter("title_id").split(",")) {
            if (id.equals("e1")) found.add(episode("e1", "Pilot"));
            if (id.equals("e2")) found.add(episode("e2", "Second"));
        }
        // totalNumber always equals the number of items in the body.
        return new MockResponse().setBody("{\"totalNumber\":" + found.size() + ",\"Items\":[" + String.join(",", found) + "]}");
    }

    @Test
    public void anEpisodeAddedToTheWatchListFromItsPageIsListedThereAndOpensItsPage() throws Exception {
        // As the handler's path checks show, the {base} placeholders put the feeds on the test
        // server. The show entry gives show 7 its episode and clip feeds.
        try (WatchBackend backend = new WatchBackend("\"fwAdProviderNetworkID\":\"1\",\"chromecast\":{\"enabled\":true,\"appID\":\"CC1AD845\"},"
                + "\"requiredToNotify\":\"false\",\"phoneSponsorImageURL_2x\":\"\",\"sponsorTrackingPixelURL\":\"\","
                + "\"featureFeedURL\":\"{base}/features/home\",\"titleFeedURL\":\"{base}/titles/\",\"justAddedFeedURL\":\"{base}/justadded\"",
                "[{\"showID\":\"7\",\"detailTitle\":\"Show Seven\",\"episodeFeedURL\":\"{base}/episodes/7?a=1\",\"clipFeedURL\":\"{base}/clips/7?a=1\"}]",
                (path, base) -> {
                    synchronized (requests) {
                        requests.add(path);
                    }
                    if (path.startsWith("/features/home")) {
                        return new MockResponse().setBody("{\"features\":[{\"feature\":{\"title\":\"Lake Night\",\"subtitle\":\"\","
                                + "\"imageURL2x\":\"" + base + "/img/f.png\",\"linkType\":\"show\",\"linkRef\":\"7\"}}]}");
                    }
                    // This check comes before the prefix matches, so any path carrying &get_season
                    // gets the season list, whatever feed it starts with.
                    if (path.contains("&get_season")) {
                        return new MockResponse().setBody("{\"season\":[\"1\"]}");
                    }
                    if (path.startsWith("/episodes/7")) {
                        return new MockResponse().setBody("{\"totalNumber\":2,\"Items\":[" + episode("e1", "Pilot") + "," + episode("e2", "Second") + "]}");
                    }
                    if (path.startsWith("/justadded")) {
                        return new MockResponse().setBody("{\"totalNumber\":1,\"Items\":[" + episode("e2", "Second") + "]}");
                    }
                    if (path.startsWith("/clips/7")) {
                        return new MockResponse().setBody("{\"totalNumber\":0,\"Items\":[]}");
                    }
                    // Paths under /titles/ are answered by ids; every other path gets null.
                    return path.startsWith("/titles/") ? titles(path) : null;
                })) {
            PhoneHomeActivity home = backend.launch(PhoneHomeActivity.class);
            idleUntil(() -> texts(home).contains("Lake Night"));
            // The featured item links to show 7 through its linkType and linkRef.
            click(home, "7");

            SeriesDetailActivity show = backend.follow(home, SeriesDetailActivity.class);
            idleUntil(() -> texts(show).contains("Second"));
            // The screen's texts are the assertion message, so a failure shows what was on screen.
            assertFalse(texts(show).toString(), texts(show).contains("Episodes list no episodes"));
            click(show, "Pilot");

            EpisodeDetailActivity episode = backend.follow(show, EpisodeDetailActivity.class);
            idleUntil(() -> texts(episode).contains("Pilot at the lake"));
            // After adding the episode, the test backs out of the episode and show pages to return
            // to home.
            click(episode, "Add to watchlist");
            backend.back(episode);
            backend.back(show);

            // Opening the drawer through its up button is what makes the Watchlist entry appear.
            click(home, "Navigate up");
            idleUntil(() -> texts(home).contains("Watchlist"));
            click(home, "Watchlist");
            WatchListActivity watchList = backend.follow(home, WatchListActivity.class);
            // The grid loads later, so the test waits until it lists one title.
            idleUntil(() -> titlesListed(watchList) == 1);

            assertEquals(1, titlesListed(watchList));
            assertTrue(texts(watchList).toString(), texts(watchList).contains("Pilot"));
            synchronized (requests) {
                // The episode feed was asked for with range 1-30 appended after its own query. The
                // added episode was looked up by id as both an episode and a clip, the clip
                // request ending in a comma.
                assertTrue(requests.toString(), requests.contains("/episodes/7?a=1&range=1-30"));
                assertTrue(requests.toString(), requests.contains("/titles/episode/ae?title_id=e1"));
                assertTrue(requests.toString(), requests.contains("/titles/clip/ae?title_id=e1,"));
            }

            click(watchList, "Pilot");
            EpisodeDetailActivity listed = backend.follow(watchList, EpisodeDetailActivity.class);
            assertOpens(listed, "Pilot");
            backend.back(listed);
            backend.back(watchList);
            click(home, "Navigate up");
            // Just Added lists only e2, so tapping Second opens a page filled from the title feed
            // for e2.
            idleUntil(() -> texts(home).contains("Just Added"));
            click(home, "Just Added");
            idleUntil(() -> texts(home).contains("Second"));
            click(home, "Second");
            assertOpens(backend.follow(home, EpisodeDetailActivity.class), "Second");
        }
    }

    @Test
    public void theShowsPageListsItsEpisodesOnRetryAfterAFailedLoad() throws Exception {
        // The handler runs on the server's threads, hence an atomic counter. The first episode
        // load gets 503 and every later one succeeds.
        AtomicInteger episodeLoads = new AtomicInteger();
        try (WatchBackend backend = new WatchBackend("\"fwAdProviderNetworkID\":\"1\",\"chromecast\":{\"enabled\":true,\"appID\":\"CC1AD845\"},"
                + "\"requiredToNotify\":\"false\",\"phoneSponsorImageURL_2x\":\"\",\"sponsorTrackingPixelURL\":\"\","
                + "\"featureFeedURL\":\"{base}/features/home\"",
                "[{\"showID\":\"7\",\"detailTitle\":\"Show Seven\",\"episodeFeedURL\":\"{base}/episodes/7?a=1\",\"clipFeedURL\":\"{base}/clips/7?a=1\"}]",
                (path, base) -> {
                    if (path.startsWith("/features/home")) {
                        return new MockResponse().setBody("{\"features\":[{\"feature\":{\"title\":\"Lake Night\",\"subtitle\":\"\","
                                + "\"imageURL2x\":\"" + base + "/img/f.png\",\"linkType\":\"show\",\"linkRef\":\"7\"}}]}");
                    }
                    if (path.contains("&get_season")) {
                        return new MockResponse().setBody("{\"season\":[\"1\"]}");
                    }
                    if (path.startsWith("/episodes/7")) {
                        return episodeLoads.getAndIncrement() == 0 ? new MockResponse().setResponseCode(503)
                                : new MockResponse().setBody("{\"totalNumber\":1,\"Items\":[" + episode("e1", "Pilot") + "]}");
                    }
                    return path.startsWith("/clips/7") ? new MockResponse().setBody("{\"totalNumber\":0,\"Items\":[]}") : null;
                })) {
            PhoneHomeActivity home = backend.launch(PhoneHomeActivity.class);
            idleUntil(() -> texts(home).contains("Lake Night"));
            click(home, "7");
            SeriesDetailActivity show = backend.follow(home, SeriesDetailActivity.class);
            // The retry button shows only after the failed load, and the test waits for it before
            // clicking.
            idleUntil(() -> retry(show) != null);
            retry(show).performClick();
            idleUntil(() -> texts(show).contains("Pilot"));

            assertTrue(texts(show).toString(), texts(show).contains("Pilot"));
        }
    }

    @Test
    public void theShowsPageListsTheSeasonsOfAShowWithoutAClipFeed() throws Exception {
        // The show entry has no clipFeedURL, and the handler answers no clip path.
        try (WatchBackend backend = new WatchBackend("\"fwAdProviderNetworkID\":\"1\",\"chromecast\":{\"enabled\":true,\"appID\":\"CC1AD845\"},"
                + "\"requiredToNotify\":\"false\",\"phoneSponsorImageURL_2x\":\"\",\"sponsorTrackingPixelURL\":\"\","
                + "\"featureFeedURL\":\"{base}/features/home\"",
                "[{\"showID\":\"7\",\"detailTitle\":\"Show Seven\",\"episodeFeedURL\":\"{base}/episodes/7?a=1\"}]",
                (path, base) -> {
                    if (path.startsWith("/features/home")) {
                        return new MockResponse().setBody("{\"features\":[{\"feature\":{\"title\":\"Lake Night\",\"subtitle\":\"\","
                                + "\"imageURL2x\":\"" + base + "/img/f.png\",\"linkType\":\"show\",\"linkRef\":\"7\"}}]}");
                    }
                    if (path.contains("&get_season")) {
                        return new MockResponse().setBody("{\"season\":[\"1\"]}");
                    }
                    return path.startsWith("/episodes/7") ? new MockResponse().setBody("{\"totalNumber\":1,\"Items\":[" + episode("e1", "Pilot") + "]}") : null;
                })) {
            PhoneHomeActivity home = backend.launch(PhoneHomeActivity.class);
            idleUntil(() -> texts(home).contains("Lake Night"));
            click(home, "7");
            SeriesDetailActivity show = backend.follow(home, SeriesDetailActivity.class);
            Spinner seasons = show.findViewById(R.id.season_spinner);
            idleUntil(seasons::isShown);

            assertTrue(seasons.isShown());
            // The spinner holds two entries for the single season the feed lists.
            assertEquals(2, seasons.getAdapter().getCount());
        }
    }

    /** The watch list closed (back) within the delay after it opens: its delayed check finds it detached and does nothing. */
    @Test
    public void theWatchListClosedAtOnceDoesNotFailItsDelayedCheck() throws Exception {
        // No show list and a handler that answers nothing: only the watch list's own life cycle is
        // tested.
        try (WatchBackend backend = new WatchBackend("\"fwAdProviderNetworkID\":\"1\",\"chromecast\":{\"enabled\":true,\"appID\":\"CC1AD845\"},"
                + "\"requiredToNotify\":\"false\",\"phoneSponsorImageURL_2x\":\"\",\"sponsorTrackingPixelURL\":\"\"", "[]", (path, base) -> null)) {
            idleUntil(() -> backend.events.contains("APP_INITED=true"));
            // setup drives the activity to resumed, and it is then paused, stopped and destroyed
            // at once.
            ActivityController<WatchListActivity> watchList = Robolectric.buildActivity(WatchListActivity.class, WatchListActivity.createIntent(backend.app)).setup();
            watchList.pause().stop().destroy();
            // Advancing the main looper by one second runs the callbacks posted within that time,
            // after the activity is gone.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            assertTrue(watchList.get().isDestroyed());
        }
    }

    /** The retry button of the show page's episodes list, where it shows. */
    private static View retry(SeriesDetailActivity show) {
        // The episodes list is found by its fragment tag. The result is null while the fragment or
        // its view is missing, or while the button is hidden.
        Fragment episodes = show.getSupportFragmentManager().findFragmentByTag("fragment:0");
        View retry = episodes == null || episodes.getView() == null ? null : episodes.getView().findViewById(R.id.btn_retry);
        return retry != null && retry.isShown() ? retry : null;
    }

    /** [page] shows the episode [title] and its description, filled from the title feed, and its play button on screen. */
    private static void assertOpens(EpisodeDetailActivity page, String title) throws InterruptedException {
        // Reused by both checks to receive the button's visible area on screen.
        Rect play = new Rect();
        // The header's size is set after a layout pass, and the next pass places the play button.
        idleUntil(() -> texts(page).contains(title + " at the lake")
                && page.findViewById(R.id.play_or_login_btn).getGlobalVisibleRect(play) && !play.isEmpty());
        // Checked again after the wait, with the page texts as the message so a failure shows what
        // was on screen.
        assertTrue(texts(page).toString(), texts(page).contains(title) && texts(page).contains(title + " at the lake"));
        assertTrue(page.findViewById(R.id.play_or_login_btn).getGlobalVisibleRect(play) && !play.isEmpty());
    }

    /**
     * Returns the item count of the first fragment holding a grid with an adapter, or 0 while none
     * has loaded.
     */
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
