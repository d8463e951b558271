/*
 * Checks the next-episode logic of PlaylistManager, whose playlist is static and so shared between
 * calls and tests, which is why tearDown clears it after each one. episode() builds long-form
 * episodes with only the id, season, number and lock flag set; a null number marks a clip. The
 * first test starts a backend and waits for the app to be inited before asking about signed-out
 * access, while the second uses no backend and passes a null context.
 */
package com.prinoza.watch.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.prinoza.watch.model.Episodes;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** Up next in the old app (started on a local server): the episode after the one played, newest season and episode last. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WatchApplication.class)
@LazyApplication(LazyLoad.ON)
public class PlaylistManagerTest {

    private static Episodes.Episode episode(String id, String season, String number, boolean behindWall) {
        Episodes.Episode e = new Episodes.Episode();
        e.thePlatformId = id;
        e.season = season;
        e.episode = number;
        e.longForm = true;
        e.isBehindWall = behindWall;
        return e;
    }

    @After
    public void tearDown() {
        // The playlist is static, so without this one test's list would carry into the next.
        PlaylistManager.clearPlaylist();
    }

    @Test
    public void playsTheNextEpisodeInOrderButNotOneBehindTheWallWhenSignedOut() throws Exception {
        try (WatchBackend backend = new WatchBackend("\"fwAdProviderNetworkID\":\"1\"", "[]", (path, base) -> null)) {
            Context context = backend.app;
            // Waits for the APP_INITED=true event, so the app is ready before the manager is asked
            // about signed-out access.
            WatchBackend.idleUntil(() -> backend.events.contains("APP_INITED=true"));
            Episodes.Episode s1e2 = episode("b", "1", "2", false);
            Episodes.Episode s1e3 = episode("c", "1", "3", false);
            Episodes.Episode s2e1 = episode("d", "2", "1", true);
            Episodes.Episode clip = episode("x", "1", null, false);

            // Index 2 names s1e2 in the list as given; the clip is dropped and the other three are
            // ordered by season and episode as b, c, d.
            PlaylistManager.setPlaylist(Arrays.asList(s2e1, clip, s1e2, s1e3), 2);

            assertEquals(3, PlaylistManager.getPlaylist().size());
            assertEquals("b", PlaylistManager.getCurrentEpisode(context).thePlatformId);
            // From b the next is c; after c only d remains, and it is behind the wall, so while
            // signed out neither its info nor the episode is offered, even when asked twice.
            assertEquals("c", PlaylistManager.getNextAvailableEpisode(context).thePlatformId);
            assertNull(PlaylistManager.getNextAvailableEpisodeInfo(context));
            assertNull(PlaylistManager.getNextAvailableEpisode(context));
            assertNull(PlaylistManager.getNextAvailableEpisode(context));
        }
    }

    @Test
    public void aClipPlayedAfterAnEpisodeIsNotTakenForAnEpisodeOfTheNewList() {
        PlaylistManager.setPlaylist(Arrays.asList(episode("b", "1", "2", false), episode("c", "1", "3", false), episode("d", "2", "1", false)), 0);
        // Index 0 of the new list is the clip, which is dropped, so there is no current episode
        // rather than y or an episode left from the first list.
        PlaylistManager.setPlaylist(Arrays.asList(episode("x", "1", null, false), episode("y", "1", "4", false)), 0);

        assertNull(PlaylistManager.getCurrentEpisode(null));
    }
}
