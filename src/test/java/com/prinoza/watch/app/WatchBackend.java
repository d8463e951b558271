package com.prinoza.watch.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.mediarouter.media.MediaRouter;
import androidx.test.core.app.ApplicationProvider;

import com.prinoza.watch.activities.SplashActivity;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.BiFunction;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The old app as its users start it, for tests that run with {@code @Config(application = WatchApplication.class)}
 * and {@code @LazyApplication(LazyLoad.ON)}: a local server that answers the config (its TV-provider list and show
 * feed here, plus the test's own fields, where "{base}" is this server), an empty provider list, the show feed the
 * test gives (with "{base}" too), and other paths through the test's routes, which get the path and this server's
 * base (404 where they answer null); then the app starts, its setting {@code watch.config.url} naming this server's
 * config, so it asks this server. [events] records the app's init broadcasts from the start. [launch] opens its
 * launcher, [follow] the activities it starts, [back] goes back. It starts and ends without a process-wide media
 * router (see [dropProcessWide]).
 */
public final class WatchBackend implements AutoCloseable {

    /** The app's setting that names its config's address (WatchApplication.initConfig). */
    private static final String CONFIG_SETTING = "watch.config.url";

    public final WatchApplication app;
    public final List<String> events = new ArrayList<>();
    private final MockWebServer server = new MockWebServer();
    /** This server's base, kept once it starts: the server's own url() waits on its lock, which shutdown() holds. */
    private volatile String base;
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private final Set<ActivityController<?>> resumed = new HashSet<>();
    private final Map<Activity, Activity> openedFrom = new HashMap<>();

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
                    return new MockResponse().setBody(shows.replace("{base}", url("")));
                }
                MockResponse answer = routes.apply(path, url(""));
                return answer != null ? answer : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        base = server.url("/").toString();
        base = base.substring(0, base.length() - 1);
        // The app starts here (the test loads it lazily), as a new process would: with its setting pointing at this
        // server, and not inited by an earlier test nor on the drawer section it left.
        System.setProperty(CONFIG_SETTING, url("/config.json"));
        WatchApplication.mAppInited = false;
        WatchApplication.setCurrentNavSection(0);
        app = ApplicationProvider.getApplicationContext();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                events.add(intent.getSerializableExtra("type") + "=" + intent.getBooleanExtra("result", false));
            }
        }, new IntentFilter(WatchApplication.ACTION_INIT));
    }

    /** This server's address of [path] ("" gives the base, without a closing slash). */
    public String url(String path) {
        return base + path;
    }

    /**
     * Opens the launcher, SplashActivity, as the system does, then the screen it opens once the app is inited, which
     * must be a [home]. The launcher opens it on each init report, of which the app sends two; each start clears the
     * one before (FLAG_ACTIVITY_CLEAR_TOP), so the last one stays.
     */
    public <T extends Activity> T launch(Class<T> home) throws InterruptedException {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class);
        SplashActivity splash = open(SplashActivity.class, intent);
        idleUntil(splash::isFinishing);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent last = null;
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) last = next;
        return enter(splash, home, last);
    }

    /**
     * Opens the activity that [from] started, as the system would, which must be a [type]: [from] pauses, the new
     * one comes up, and [from] stops.
     */
    public <T extends Activity> T follow(Activity from, Class<T> type) {
        return enter(from, type, shadowOf(from).getNextStartedActivity());
    }

    private <T extends Activity> T enter(Activity from, Class<T> type, Intent intent) {
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new IllegalStateException("started " + (intent == null ? "nothing" : intent.getComponent().getClassName()));
        }
        ActivityController<?> previous = controller(from);
        previous.pause();
        resumed.remove(previous);
        T next = open(type, intent);
        openedFrom.put(next, from);
        previous.stop();
        return next;
    }

    /** Presses back on [activity], as a user does: once it finishes, the activity it was opened from comes back. */
    public void back(Activity activity) {
        activity.onBackPressed();
        ActivityController<?> controller = controller(activity);
        if (activity.isFinishing()) {
            controller.pause();
            resumed.remove(controller);
            ActivityController<?> previous = controller(openedFrom.get(activity));
            previous.restart().resume();
            resumed.add(previous);
            controller.stop();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ActivityController<?> controller(Activity activity) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == activity) return controller;
        }
        throw new IllegalStateException(activity + " was not opened here");
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        resumed.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The texts that [activity] shows. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (View view : shown(activity.getWindow().getDecorView())) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    /**
     * Taps the view of [activity] that shows [text] or is described by it, where it shows with some of its area on the
     * screen: the nearest clickable around it, or the list row it is in.
     */
    public static void click(Activity activity, String text) {
        View view = null;
        Rect area = new Rect();
        for (View shown : shown(activity.getWindow().getDecorView())) {
            if (((shown instanceof TextView && text.equals(((TextView) shown).getText().toString()))
                    || text.equals(String.valueOf(shown.getContentDescription()))) && shown.getGlobalVisibleRect(area) && !area.isEmpty()) {
                view = shown;
                break;
            }
        }
        while (view != null && !view.isClickable()) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) throw new IllegalStateException("nothing to tap shows \"" + text + "\"; shown: " + texts(activity));
        view.performClick();
    }

    private static List<View> shown(View view) {
        List<View> views = new ArrayList<>();
        if (!view.isShown()) return views;
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.addAll(shown(((ViewGroup) view).getChildAt(i)));
        }
        return views;
    }

    /**
     * Runs the main looper, its clock advancing, until [done] holds, or fifteen seconds pass. Each step draws the
     * windows, as a screen does (Robolectric draws none), so that what moves as it is drawn, such as the drawer, moves.
     */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        Canvas screen = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
            for (String window : windows.getViewRootNames()) windows.getRootView(window).draw(screen);
        }
    }

    /**
     * Pauses the activities it opened that are still resumed, stops the server, clears the setting and drops the
     * process-wide LocalBroadcastManager and media router, as a new process would: the next test's app gets its own,
     * so screens this test left open hear none of its broadcasts.
     */
    @Override
    public void close() throws IOException {
        for (ActivityController<?> controller : resumed) controller.pause();
        System.clearProperty(CONFIG_SETTING);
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
