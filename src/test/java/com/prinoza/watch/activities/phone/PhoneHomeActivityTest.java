package com.prinoza.watch.activities.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.prinoza.libs.core.AEConfigManager;
import com.prinoza.watch.R;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.ui.phone.PhoneFeaturesFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The old app's phone home: once the app is inited and the shows are in, it shows the featured section from the config's feature feed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WatchApplication.class)
public class PhoneHomeActivityTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> featureRequests = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsTheFeaturedSectionFromTheFeatureFeed() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/config.json")) {
                    return new MockResponse().setBody("{\"mvpdConfig\":\"" + server.url("/mvpd.json") + "\","
                            + "\"showFeedURL\":\"" + server.url("/shows") + "\",\"fwAdProviderNetworkID\":\"1\","
                            + "\"chromecast\":{\"enabled\":true,\"appID\":\"CC1AD845\"},"
                            + "\"featureFeedURL\":\"" + server.url("/features/home") + "\"}");
                }
                if (path.equals("/mvpd.json")) {
                    return new MockResponse().setBody("{\"mvpdWhitelist\":[]}");
                }
                if (path.startsWith("/shows")) {
                    return new MockResponse().setBody("[{\"showID\":\"7\",\"detailTitle\":\"Show Seven\"}]");
                }
                if (path.startsWith("/features/home")) {
                    synchronized (featureRequests) {
                        featureRequests.add(path);
                    }
                    return new MockResponse().setBody("{\"features\":["
                            + "{\"feature\":{\"title\":\"Lake Night\",\"subtitle\":\"New\",\"imageURL2x\":\"" + server.url("/img/f.png") + "\",\"linkType\":\"show\",\"linkRef\":\"7\"}},"
                            + "{\"feature\":{\"title\":\"Storm Day\",\"subtitle\":\"\",\"imageURL2x\":\"" + server.url("/img/f.png") + "\",\"linkType\":\"show\",\"linkRef\":\"7\"}}]}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        WatchApplication app = (WatchApplication) ApplicationProvider.getApplicationContext();
        List<String> events = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                events.add(intent.getSerializableExtra("type") + "=" + intent.getBooleanExtra("result", false));
            }
        }, new IntentFilter(WatchApplication.ACTION_INIT));
        AEConfigManager.loadConfig(app, app, server.url("/config.json").toString());
        idleUntil(() -> events.contains("SHOWS_LOADED=true"));

        PhoneHomeActivity activity = Robolectric.buildActivity(PhoneHomeActivity.class).setup().get();
        idleUntil(() -> featuresShown(activity) == 2);

        assertEquals(2, featuresShown(activity));
        synchronized (featureRequests) {
            assertTrue(featureRequests.toString(), featureRequests.contains("/features/home?deviceId=iphone"));
        }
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
