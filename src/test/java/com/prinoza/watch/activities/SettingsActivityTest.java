/*
 * Checks two paths out of the settings screen, each starting from settings(), which launches the
 * phone home, opens its drawer, waits for the Settings entry and follows the SettingsActivity it
 * starts. backend() gives both tests the same config and a handler that serves no extra paths. One
 * test picks a caption text size from a dialog and reads the size of the preview line; the other
 * taps sign-in and inspects the list fragment of the provider picker.
 */
package com.prinoza.watch.activities;

import static com.prinoza.watch.app.WatchBackend.click;
import static com.prinoza.watch.app.WatchBackend.idleUntil;
import static com.prinoza.watch.app.WatchBackend.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.prinoza.watch.R;
import com.prinoza.watch.activities.phone.PhoneHomeActivity;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.app.WatchBackend;
import com.prinoza.watch.auth.MvpdPickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

/**
 * The old app's settings screen, as the phone home (opened by the launcher) opens it: its closed-caption entry opens
 * the caption settings, where a picked text size reaches the preview; its sign-in entry opens the TV-provider picker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WatchApplication.class)
@LazyApplication(LazyLoad.ON)
public class SettingsActivityTest {

    /** The app started, through its launcher, on the phone home, whose drawer's "Settings" is tapped: the settings screen. */
    private static SettingsActivity settings(WatchBackend backend) throws Exception {
        PhoneHomeActivity home = backend.launch(PhoneHomeActivity.class);
        // The drawer's entries are only in the tree once it has opened, so the Settings text is
        // waited for before it is tapped.
        click(home, "Navigate up");
        idleUntil(() -> texts(home).contains("Settings"));
        click(home, "Settings");
        return backend.follow(home, SettingsActivity.class);
    }

    private static WatchBackend backend() throws Exception {
        return new WatchBackend("\"fwAdProviderNetworkID\":\"1\",\"chromecast\":{\"enabled\":true,\"appID\":\"CC1AD845\"},"
                + "\"nielsenTracking\":{\"optOutURL\":\"\"},\"requiredToNotify\":\"false\",\"phoneSponsorImageURL_2x\":\"\",\"sponsorTrackingPixelURL\":\"\"",
                "[]", (path, base) -> null);
    }

    @Test
    public void aTextSizePickedInTheCaptionSettingsReachesThePreview() throws Exception {
        try (WatchBackend backend = backend()) {
            SettingsActivity settings = settings(backend);
            settings.findViewById(R.id.v_closed_captions).performClick();
            ClosedCaptionSettingsActivity captions = backend.follow(settings, ClosedCaptionSettingsActivity.class);
            captions.findViewById(R.id.btn_text_size).performClick();
            // Runs the queued main-thread work so the text size dialog is showing before
            // ShadowDialog is asked for it.
            shadowOf(Looper.getMainLooper()).idle();
            ListView sizes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            // Picks the third entry, position 2 with id 2; the view argument may be null because
            // only the position and id reach the list's item click listener.
            sizes.performItemClick(null, 2, 2);
            shadowOf(Looper.getMainLooper()).idle();

            TextView preview = captions.findViewById(R.id.cc_line1);
            // getTextSize is in pixels, so dividing by scaledDensity gives sp: the picked entry
            // must yield 28 sp on the cc_line1 preview.
            float scaled = captions.getResources().getDisplayMetrics().scaledDensity;
            assertEquals(28f, preview.getTextSize() / scaled, 0.01f);
            // Choosing a size also sets RESULT_OK on the caption screen.
            assertEquals(Activity.RESULT_OK, shadowOf(captions).getResultCode());
        }
    }

    @Test
    public void signInOpensTheProviderPicker() throws Exception {
        try (WatchBackend backend = backend()) {
            SettingsActivity settings = settings(backend);
            settings.findViewById(R.id.sign_in_out_btn).performClick();
            // The click does not start the picker at once, so the test waits until a started
            // activity is queued before following it.
            idleUntil(() -> shadowOf(settings).peekNextStartedActivity() != null);
            MvpdPickerActivity picker = backend.follow(settings, MvpdPickerActivity.class);
            // The picker shows its providers in a fragment tagged tagMVPDDialog; an adapter on
            // mvpd_all_list shows the list was filled.
            Fragment list = picker.getSupportFragmentManager().findFragmentByTag("tagMVPDDialog");
            assertNotNull(list);
            assertNotNull(((ListView) list.getView().findViewById(R.id.mvpd_all_list)).getAdapter());
        }
    }
}
