package com.prinoza.watch.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.mediarouter.media.MediaRouter;
import androidx.test.core.app.ApplicationProvider;

import com.prinoza.libs.core.AEConfigManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.BiFunction;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The old app's backend for its tests: a local server that answers the config (its TV-provider list
 * and show feed here, plus the test's own fields, where "{base}" is this server), an empty provider
 * list, the show feed the test gives, and other paths through the test's routes, which get the path
 * and this server's base (404 where they answer null). [events] records the app's init broadcasts from the start.
 * It starts and ends without a process-wide media router (see [dropProcessWide]).
 */
public final class WatchBackend implements AutoCloseable {

    public final WatchApplication app = ApplicationProvider.getApplicationContext();
    public final List<String> events = new ArrayList<>();
    private final MockWebServer server = new MockWebServer();

    public WatchBackend(String configFields, String shows, BiFunction<String, String, MockResponse> routes) throws IOException {
        dropProcessWide(MediaRouter.class, "sGlobal");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/config.json")) {
                    return new MockResponse().setBody(("{\"mvpdConfig\":\"{base}/mvpd.json\",\"showFeedURL\":\"{base}/shows\","
                            + configFields + "}").replace("{base}", url("")));
                }
                if (path.equals("/mvpd.json")) {
                    return new MockResponse().setBody("{\"mvpdWhitelist\":[]}");
                }
                if (path.startsWith("/shows")) {
                    return new MockResponse().setBody(shows);
                }
                MockResponse answer = routes.apply(path, url(""));
                return answer != null ? answer : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                events.add(intent.getSerializableExtra("type") + "=" + intent.getBooleanExtra("result", false));
            }
        }, new IntentFilter(WatchApplication.ACTION_INIT));
    }

    /** This server's address of [path] ("" gives the base, without a closing slash). */
    public String url(String path) {
        String base = server.url("/").toString();
        return base.substring(0, base.length() - 1) + path;
    }

    /** Hands the app this server's config, as its config host would. */
    public void loadConfig() {
        AEConfigManager.loadConfig(app, app, url("/config.json"));
    }

    /** Runs the main looper until [done] holds, or fifteen seconds pass. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Stops the server and drops the process-wide LocalBroadcastManager and media router, as a new process would: the
     * next test's app gets its own, so screens this test left open hear none of its broadcasts.
     */
    @Override
    public void close() throws IOException {
        server.shutdown();
        dropProcessWide(LocalBroadcastManager.class, "mInstance");
        dropProcessWide(MediaRouter.class, "sGlobal");
    }

    /**
     * Clears a library's process-wide instance. The media router one (made by any earlier test that showed a cast
     * button, or by the app's cast manager) keeps the framework router of that test's app, which Robolectric has reset
     * since: the cast manager's discovery request would then fail on it.
     */
    private static void dropProcessWide(Class<?> owner, String field) {
        try {
            Field instance = owner.getDeclaredField(field);
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
