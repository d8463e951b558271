package com.prinoza.watch.app;

import static com.prinoza.watch.app.WatchBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prinoza.pulse.entities.PulseProgressObject;
import com.prinoza.watch.activities.phone.PhoneHomeActivity;
import com.prinoza.watch.utils.SharedPrefUtils;

import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * The old app's start: WatchApplication comes up and asks for its config at the address its setting names (here a
 * local server); once the config loads it runs the init chain, which ends with the shows preloaded from the config's
 * feed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WatchApplication.class)
@LazyApplication(LazyLoad.ON)
public class WatchApplicationTest {

    @Test
    public void initsFromTheConfigItsSettingNamesAndPreloadsTheShows() throws Exception {
        try (WatchBackend backend = new WatchBackend("\"fwAdProviderServerURL\":\"{base}/ad\",\"fwAdProviderNetworkID\":\"1\","
                + "\"pulse\":{\"baseUrlProd\":\"{base}/pulse/\"}", "[{\"showID\":\"7\",\"detailTitle\":\"Show Seven\"}]", (path, base) -> null)) {
            WatchApplication app = backend.app;
            idleUntil(() -> backend.events.contains("SHOWS_LOADED=true"));

            assertTrue(backend.events.toString(), backend.events.contains("APP_INITED=true"));
            assertTrue(backend.events.toString(), backend.events.contains("SHOWS_LOADED=true"));
            assertTrue(app.isAppInited());
            assertEquals("Show Seven", app.getShowData()[0].detailTitle);
        }
    }

    /** The launcher converts an older version's stored positions, and a position saved since then stays. */
    @Test
    public void keepsTheProgressSavedSinceOverAnOlderVersionsPosition() throws Exception {
        try (WatchBackend backend = new WatchBackend("\"fwAdProviderNetworkID\":\"1\",\"chromecast\":{\"enabled\":true,\"appID\":\"CC1AD845\"},"
                + "\"requiredToNotify\":\"false\",\"phoneSponsorImageURL_2x\":\"\",\"sponsorTrackingPixelURL\":\"\"", "[]", (path, base) -> null)) {
            SharedPrefUtils.writeVideoProgressItems(new HashSet<>(Collections.singleton("a|100")));
            PulseProgressObject saved = new PulseProgressObject();
            saved.videoId = "a";
            saved.position = 900;
            SharedPrefUtils.writeVideoProgressItemsV2(Collections.singletonList(saved));

            backend.launch(PhoneHomeActivity.class);

            assertEquals(900, SharedPrefUtils.getVideoProgressItemsV2().get(0).position);
        }
    }
}
