/*
 * Tests the reminder that NotificationReceiver posts on the daily alarm. It is posted only if over
 * an hour has passed since the last start and since the last reminder, it opens Splash, and its
 * title and text are one of eight string pairs. The times are set in the "config" preferences
 * before each receive. notification_times counts the reminders let through.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

public class NotificationReceiverTest extends AppTestBase {

    /**
     * One hour in milliseconds: 60 × 60 × 1000 = 3,600,000.
     */
    private static final long HOUR = 60 * 60 * 1000;

    private static SharedPreferences config() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("config", 0);
    }

    private static List<Notification> posted() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class))
                .getAllNotifications();
    }

    /**
     * True when title and text match the same pair of string resources "name" n and "des" n, for n
     * from 1 to 8.
     */
    private static boolean isReminder(Context context, String title, String text) {
        for (int n = 1; n <= 8; n++) {
            int name = context.getResources().getIdentifier("name" + n, "string", context.getPackageName());
            int des = context.getResources().getIdentifier("des" + n, "string", context.getPackageName());
            if (context.getString(name).equals(title) && context.getString(des).equals(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void dailyAlarmOverAnHourAfterTheLastStartPostsAReminderThatOpensSplash() {
        Game game = startGame();
        // Moves the last start two hours back, so the alarm is not held back.
        config().edit().putLong("start_time", System.currentTimeMillis() - 2 * HOUR).commit();
        ShadowAlarmManager alarms = shadowOf(game.getSystemService(AlarmManager.class));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // Lets the broadcast fired by the alarm be delivered and handled.
        ticks(0);

        assertEquals(1, posted().size());
        Notification reminder = posted().get(0);
        assertEquals("Solitaire", reminder.getChannelId());
        assertTrue(isReminder(game, reminder.extras.getString(Notification.EXTRA_TITLE),
                reminder.extras.getString(Notification.EXTRA_TEXT)));
        Intent opens = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(Splash.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void reminderIsHeldBackWithinAnHourOfTheLastStartOrTheLastReminder() {
        Context context = RuntimeEnvironment.getApplication();
        Intent alarm = new Intent(context, NotificationReceiver.class).setAction("30_NOTIFICATION_MESSAGE");
        long now = System.currentTimeMillis();
        config().edit().putLong("start_time", now - HOUR / 2).commit();
        // A start 30 minutes ago is within the hour, so nothing is counted.
        new NotificationReceiver().onReceive(context, alarm);
        assertEquals(0, config().getInt("notification_times", 0));

        config().edit().putLong("start_time", now - 2 * HOUR).commit();
        new NotificationReceiver().onReceive(context, alarm);
        // The first of these receives is counted. The second falls within an hour of that
        // reminder, so the count stays 1.
        new NotificationReceiver().onReceive(context, alarm);
        assertEquals(1, config().getInt("notification_times", 0));

        config().edit().putLong("last_notification_time", now - 2 * HOUR).commit();
        new NotificationReceiver().onReceive(context, alarm);
        assertEquals(2, config().getInt("notification_times", 0));
        // Two reminders were counted, yet the manager holds a single notification.
        assertEquals(1, posted().size());
    }
}
