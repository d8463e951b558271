/*
 * Posts a local notification through AENotificationManager's static helper under Robolectric, then
 * reads it back from the shadow NotificationManager by id. The test checks its title and that its
 * channel id names a channel registered with the manager.
 */
package com.prinoza.libs.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The old app's local notification, as Android 8 and later show it: on a channel the app has made. */
@RunWith(RobolectricTestRunner.class)
public class AENotificationManagerTest {

    @Test
    public void aLocalNotificationIsPostedOnAChannelTheAppMade() {
        Application app = RuntimeEnvironment.getApplication();
        // Recent Android versions reject a PendingIntent created without a mutability flag, so
        // FLAG_IMMUTABLE is set.
        PendingIntent open = PendingIntent.getActivity(app, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);

        AENotificationManager.showLocalNotification(app, android.R.drawable.ic_menu_compass, "History Watch video!", 0L, 2, 1,
                "History Watch", "You have 1 new videos in your watch list", open);

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The shadow keeps posted notifications by id, and this one is looked up under id 1.
        Notification shown = shadowOf(manager).getNotification(1);
        assertEquals("History Watch", shown.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(shown.getChannelId());
        // A non-null channel id alone does not prove the channel exists, so the manager is asked
        // for it as well.
        assertNotNull(manager.getNotificationChannel(shown.getChannelId()));
    }
}
