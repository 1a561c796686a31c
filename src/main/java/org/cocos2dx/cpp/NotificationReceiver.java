/*
 * Posts a local reminder notification when a broadcast arrives, at most once per hour and never
 * within the first hour after Splash last stored its launch time in the "config" preferences.
 * Broadcasts that pass both time checks first record a counter and timestamp, then pick one of
 * eight title and description string pairs at random. Only the "30_NOTIFICATION_MESSAGE" action
 * actually posts the notification, and tapping it opens Splash.
 */
package org.cocos2dx.cpp;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import androidx.core.app.NotificationCompat;

import game.solitaire.tripeaks.classic.pyramid.R;

import java.util.Calendar;
import java.util.Random;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        long current_time = Calendar.getInstance().getTimeInMillis();
        SharedPreferences prefs = context.getSharedPreferences(
                "config", 0);

        SharedPreferences.Editor editor = prefs.edit();
        // The counter is written here but not read for any decision in this class.
        int notification_times = prefs.getInt("notification_times", 0);
        long last_time = prefs.getLong("last_notification_time", 0);

        long start_time = prefs.getLong("start_time", 0);
        // Returns early while under an hour has passed since the last launch: a launch at 10:00
        // and a broadcast at 10:40 give 40 minutes, so nothing is stored or shown. With no
        // start_time stored, the default 0 makes the difference huge and the check passes.
        if (current_time - start_time < DateUtils.HOUR_IN_MILLIS)
        {
            return;
        }
        // A zero last_time means nothing has been recorded yet; otherwise the gap must be strictly
        // greater than an hour, so exactly 3,600,000 ms later still fails.
        if (last_time == 0 || current_time - last_time > DateUtils.HOUR_IN_MILLIS)
        {
            notification_times++;
            editor.putInt("notification_times", notification_times);
            editor.putLong("last_notification_time", current_time);
            // commit writes synchronously, and it runs before the action check, so a broadcast
            // with any action still uses up the hourly slot.
            editor.commit();
            // These starting values are pair 1; nextInt(8) yields 0 to 7, so one of the cases
            // always overwrites both strings.
            String noti_text = context.getResources().getString(R.string.name1);
            String noti_des = context.getResources().getString(R.string.des1);



            Random rand = new Random();
            int value = rand.nextInt(8);
            switch (value) {
                case 0:

                    noti_text = context.getResources().getString(R.string.name1);
                    noti_des = context.getResources().getString(R.string.des1);
                    break;
                case 1:

                    noti_text = context.getResources().getString(R.string.name2);
                    noti_des = context.getResources().getString(R.string.des2);
                    break;
                case 2:

                    noti_text = context.getResources().getString(R.string.name3);
                    noti_des = context.getResources().getString(R.string.des3);
                    break;
                case 3:

                    noti_text = context.getResources().getString(R.string.name4);
                    noti_des = context.getResources().getString(R.string.des4);
                    break;
                case 4:

                    noti_text = context.getResources().getString(R.string.name5);
                    noti_des = context.getResources().getString(R.string.des5);
                    break;
                case 5:

                    noti_text = context.getResources().getString(R.string.name6);
                    noti_des = context.getResources().getString(R.string.des6);
                    break;
                case 6:

                    noti_text = context.getResources().getString(R.string.name7);
                    noti_des = context.getResources().getString(R.string.des7);
                    break;
                case 7:

                    noti_text = context.getResources().getString(R.string.name8);
                    noti_des = context.getResources().getString(R.string.des8);
                    break;

                default:
                    break;

            }

            // Only this action posts a notification; other actions stop after the preferences
            // update.
            if (intent.getAction().equals("30_NOTIFICATION_MESSAGE")) {
                NotificationManager notificationManager = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);

                Intent notificationIntent = new Intent(context,
                        Splash.class);

                // CLEAR_TOP closes any activities above an existing Splash in the task rather than
                // stacking a new copy over them.
                notificationIntent
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // With request code 100 and FLAG_UPDATE_CURRENT, each call reuses the same
                // PendingIntent and updates it instead of creating another.
                PendingIntent pendingIntent = PendingIntent
                        .getActivity(context, 100,
                                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);


                // The channel id comes from the app_name string resource.
                NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(context, context.getResources().getString(com.ironsource.sdk.mediation.R.string.app_name))

                                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                                .setContentIntent(pendingIntent)
                                .setSmallIcon(R.drawable.icon)
                                .setContentTitle(noti_text)
                                .setContentText(noti_des)
                                .setAutoCancel(true);

                // The fixed id 100 makes each new notification replace the previous one, and
                // setAutoCancel removes it when tapped.
                notificationManager.notify(100, mBuilder.build());

            }
        }

    }
}
