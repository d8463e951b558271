package com.prinoza.watch.activities;

import static com.prinoza.watch.app.WatchBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.prinoza.watch.R;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.app.WatchBackend;
import com.prinoza.watch.auth.MvpdPickerActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The old app's settings screen, as the drawer opens it: its closed-caption entry opens the caption settings, where a
 * picked text size reaches the preview; its sign-in entry opens the TV-provider picker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WatchApplication.class)
public class SettingsActivityTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Opens [type] with [intent] as the app would; it is paused after the test, so it hears no later test's init. */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @After
    public void pauseOpened() {
        for (ActivityController<?> controller : opened) controller.pause();
    }

    private static WatchBackend inited() throws Exception {
        WatchBackend backend = new WatchBackend("\"fwAdProviderNetworkID\":\"1\",\"chromecast\":{\"enabled\":true,\"appID\":\"CC1AD845\"},"
                + "\"nielsenTracking\":{\"optOutURL\":\"\"}", "[]", (path, base) -> null);
        backend.loadConfig();
        idleUntil(() -> backend.events.contains("APP_INITED=true"));
        return backend;
    }

    @Test
    public void aTextSizePickedInTheCaptionSettingsReachesThePreview() throws Exception {
        try (WatchBackend backend = inited()) {
            SettingsActivity settings = open(SettingsActivity.class, null);
            settings.findViewById(R.id.v_closed_captions).performClick();
            Intent next = shadowOf(settings).getNextStartedActivity();
            assertEquals(ClosedCaptionSettingsActivity.class.getName(), next.getComponent().getClassName());

            ClosedCaptionSettingsActivity captions = open(ClosedCaptionSettingsActivity.class, next);
            captions.findViewById(R.id.btn_text_size).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ListView sizes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            sizes.performItemClick(null, 2, 2);
            shadowOf(Looper.getMainLooper()).idle();

            TextView preview = captions.findViewById(R.id.cc_line1);
            float scaled = captions.getResources().getDisplayMetrics().scaledDensity;
            assertEquals(28f, preview.getTextSize() / scaled, 0.01f);
            assertEquals(Activity.RESULT_OK, shadowOf(captions).getResultCode());
        }
    }

    @Test
    public void signInOpensTheProviderPicker() throws Exception {
        try (WatchBackend backend = inited()) {
            SettingsActivity settings = open(SettingsActivity.class, null);
            settings.findViewById(R.id.sign_in_out_btn).performClick();
            Intent[] next = new Intent[1];
            idleUntil(() -> (next[0] = shadowOf(settings).getNextStartedActivity()) != null);
            assertEquals(MvpdPickerActivity.class.getName(), next[0].getComponent().getClassName());

            MvpdPickerActivity picker = open(MvpdPickerActivity.class, next[0]);
            Fragment list = picker.getSupportFragmentManager().findFragmentByTag("tagMVPDDialog");
            assertNotNull(list);
            assertNotNull(((ListView) list.getView().findViewById(R.id.mvpd_all_list)).getAdapter());
        }
    }
}
