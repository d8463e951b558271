/*
 * Schedules a repeating wake-up alarm that broadcasts to this receiver. Each broadcast after the
 * first in the process posts a local notification that opens SplashActivity with fixed extras.
 * setAlarm and cancelAlarm build the same PendingIntent (this receiver's component, request code
 * 0), so the cancel matches the alarm that was set. onReceive holds a partial wake lock while it
 * works and uses the static flag to tell the first broadcast from later ones.
 */
package com.prinoza.watch.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import androidx.core.app.TaskStackBuilder;
import android.widget.Toast;

import com.prinoza.libs.core.AENotificationManager;
import com.prinoza.watch.activities.SplashActivity;

public class WatchListReceiver extends BroadcastReceiver
{
    /**
     * Shared by every instance in the process; it stays false until onReceive has run once, and it
     * is set only after the wake lock is released.
     */
    private static boolean inited = false;

    private final String[] networkArray = new String[] {"History", "Lifetime",
            "A+E"};

    public static void setAlarm(Context context, int timeoutInMinutes)
    {
        AlarmManager am = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, WatchListReceiver.class);
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, 0);
        // The first broadcast fires at once, then one every timeoutInMinutes minutes; for 15
        // minutes the interval is 1000 * 60 * 15 = 900000 ms.
        am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
                1000 * 60 * timeoutInMinutes, pi); // Millisec * Second *
        // Minute
        Toast.makeText(context, "the service has started", Toast.LENGTH_SHORT)
                .show();
    }

    public static void cancelAlarm(Context context)
    {
        Intent intent = new Intent(context, WatchListReceiver.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
        AlarmManager am = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);
        Toast.makeText(context, "the service has stopped", Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        PowerManager pm = (PowerManager) context
                .getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "");
        wl.acquire();

        // The first broadcast after process start is skipped
        if (inited) {
            Intent mIntent = new Intent(context, SplashActivity.class);

            mIntent.putExtra("notification_video_id", "american pickers episode 234");
            mIntent.putExtra("notification_section", "features");

            TaskStackBuilder sBuilder = TaskStackBuilder.create(context);
            sBuilder.addParentStack(SplashActivity.class);
            sBuilder.addNextIntent(mIntent);
            PendingIntent pi = sBuilder.getPendingIntent(0,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            // The index is 0 to 2 and the count shown is one more, so index 1 gives "Lifetime" and
            // "2 new videos".
            int randNum = random(networkArray.length);
            String network = networkArray[randNum];
            int num = randNum + 1;

            AENotificationManager.showLocalNotification(context,
                    android.R.drawable.ic_menu_compass, network
                            + " Watch video!", 0L, random(50), num, network
                        + " Watch", "You have " + num
                                + " new videos in your watch list in the "
                                + network + " Watch app", pi);
        }

        wl.release();
        inited = true;
    }

    private int random(int seed)
    {
        // Returns an int from 0 to seed - 1, since Math.random() is below 1; for seed 3, a random
        // value of 0.7 gives 0.7 * 3 = 2.1, which floors to 2.
        return (int) Math.floor(Math.random() * seed);
    }
}
