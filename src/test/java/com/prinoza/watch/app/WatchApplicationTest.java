package com.prinoza.watch.app;

import static com.prinoza.watch.app.WatchBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The old app's start: WatchApplication comes up and asks for its config; without one it reports
 * that init failed. Once a config loads (here from a local server) it runs the init chain, which
 * ends with the shows preloaded from the config's feed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WatchApplication.class)
public class WatchApplicationTest {

    @Test
    public void startsThenInitsAndPreloadsTheShowsOnceTheConfigLoads() throws Exception {
        try (WatchBackend backend = new WatchBackend("\"fwAdProviderServerURL\":\"{base}/ad\",\"fwAdProviderNetworkID\":\"1\","
                + "\"pulse\":{\"baseUrlProd\":\"{base}/pulse/\"}", "[{\"showID\":\"7\",\"detailTitle\":\"Show Seven\"}]", (path, base) -> null)) {
            WatchApplication app = backend.app;
            // Its own config host cannot be reached here: the start ends with APP_INITED=false.
            idleUntil(() -> backend.events.contains("APP_INITED=false"));
            assertEquals("[APP_INITED=false]", backend.events.toString());
            assertFalse(app.isAppInited());

            backend.loadConfig();
            idleUntil(() -> backend.events.contains("SHOWS_LOADED=true"));

            assertTrue(backend.events.toString(), backend.events.contains("APP_INITED=true"));
            assertTrue(backend.events.toString(), backend.events.contains("SHOWS_LOADED=true"));
            assertTrue(app.isAppInited());
            assertEquals("Show Seven", app.getShowData()[0].detailTitle);
        }
    }
}
