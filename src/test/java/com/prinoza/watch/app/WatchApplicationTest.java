package com.prinoza.watch.app;

import static com.prinoza.watch.app.WatchBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
}
