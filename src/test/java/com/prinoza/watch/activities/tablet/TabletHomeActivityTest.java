package com.prinoza.watch.activities.tablet;

import static com.prinoza.watch.app.WatchBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prinoza.watch.R;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.app.WatchBackend;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The old app's tablet home, opened as the launcher opens it on a large screen: after its intro, its Shows tab lists the show feed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WatchApplication.class, qualifiers = "large-land")
public class TabletHomeActivityTest {

    @Test
    public void theShowsTabListsTheShowFeedAfterTheIntro() throws Exception {
        try (WatchBackend backend = new WatchBackend("\"fwAdProviderNetworkID\":\"1\",\"chromecast\":{\"enabled\":true,\"appID\":\"CC1AD845\"}",
                "[{\"showID\":\"7\",\"detailTitle\":\"Show Seven\",\"tuneInInfo\":\"Sundays\"},{\"showID\":\"8\",\"detailTitle\":\"The Eighth\",\"tuneInInfo\":\"\"}]",
                (path, base) -> null)) {
            backend.loadConfig();
            idleUntil(() -> backend.events.contains("SHOWS_LOADED=true"));

            Intent intent = new Intent(backend.app, TabletHomeActivity.class).putExtra("animate", true);
            TabletHomeActivity activity = Robolectric.buildActivity(TabletHomeActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            idleUntil(() -> showsListed(activity) == 2);

            assertEquals(2, showsListed(activity));
        }
    }

    private static int showsListed(TabletHomeActivity activity) {
        Fragment grid = activity.getSupportFragmentManager().findFragmentByTag("shows");
        View view = grid == null ? null : grid.getView();
        RecyclerView list = view == null ? null : view.findViewById(R.id.grid_view);
        return list != null && list.getAdapter() != null ? list.getAdapter().getItemCount() : 0;
    }
}
