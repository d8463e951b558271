package com.prinoza.watch.activities;

import static com.prinoza.watch.app.WatchBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.prinoza.watch.activities.phone.PhoneHomeActivity;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.app.WatchBackend;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The old app's launcher: once the app has its config and no update is asked for, it opens the phone home. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WatchApplication.class)
public class SplashActivityTest {

    @Test
    public void opensThePhoneHomeOnceInitedWhenNoUpdateIsRequired() throws Exception {
        try (WatchBackend backend = new WatchBackend("\"fwAdProviderNetworkID\":\"1\","
                + "\"requiredToNotify\":\"false\",\"phoneSponsorImageURL_2x\":\"\",\"sponsorTrackingPixelURL\":\"\"", "[]", (path, base) -> null)) {
            idleUntil(() -> backend.events.contains("APP_INITED=false"));
            backend.loadConfig();
            idleUntil(backend.app::isAppInited);

            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

            Intent next = shadowOf(splash).getNextStartedActivity();
            assertNotNull(next);
            assertEquals(PhoneHomeActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}
