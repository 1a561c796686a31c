/*
 * Launch screen that loads ad-related settings into static AD fields, records the launch time and
 * count, opens Game after 200 ms and closes itself after 3.5 s. The stored start_time is what
 * NotificationReceiver uses to hold back notifications for an hour after a launch. Back presses
 * are ignored while it shows.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import game.solitaire.tripeaks.classic.pyramid.R;

import java.util.Calendar;

public class Splash extends Activity {

    CheckJniHandler mHandler;
    FinishHandler mHandlerFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the launcher brings an existing task to the front, this instance finishes at once
        // and the earlier activity shows again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Activity was brought to front and not created,
            // Thus finishing this will get us to the last viewed activity
            finish();
            return;
        }
        setContentView(R.layout.splash);
        // If this branch runs, the return skips the handlers and the preference writes, and OK
        // closes the splash.
        if (!isGooglePlayServiceAvailable(this)) {
            new AlertDialog.Builder(this)
                    .setTitle("Alert")
                    .setMessage("You need to install Google Play service")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            Splash.this.finish();

                        }
                    }).show();
            return;
        }

        SharedPreferences prefs = this.getSharedPreferences("config", 0);
        int no_ads = prefs.getInt("no_ads", 0);
        // Only the exact value 10000 sets the no-ads flag; any other value, including the default
        // 0, leaves AD.hasPayNoAds as it was.
        if (no_ads == 10000)
            AD.hasPayNoAds = true;
        // AD.startTimes holds the count before this launch; if 4 is stored, AD.startTimes becomes
        // 4 and 5 is written below.
        AD.startTimes = prefs.getInt("start_times", 0);

        Message m = new Message();
        m.what = 0;
        mHandler = new CheckJniHandler();
        // The no-argument Handler binds to this main thread's Looper, so Game is started on the UI
        // thread after the splash layout has had 200 ms to show.
        mHandler.sendMessageDelayed(m, 200L);

        Message m1 = new Message();
        m1.what = 0;
        mHandlerFinish = new FinishHandler();
        // Both timers start together, so the splash finishes about 3.3 s after Game was started on
        // top of it.
        mHandlerFinish.sendMessageDelayed(m1, 3500L);

        long start_time = Calendar.getInstance().getTimeInMillis();
        SharedPreferences.Editor editor = this.getSharedPreferences("config", 0).edit();

        editor.putLong("start_time", start_time);
        editor.commit();
        // The same editor is reused after the first commit, and the second commit stores the
        // incremented count.
        editor.putInt("start_times", AD.startTimes + 1);
        editor.commit();
    }

    // Always reports the service as available, whatever the check returns.
    public static boolean isGooglePlayServiceAvailable(Context context) {
        int isAvailable = GooglePlayServicesUtil
                .isGooglePlayServicesAvailable(context);
        if (isAvailable == ConnectionResult.SUCCESS) {
            return true;
        }
        return true;
    }

    @Override
    public void onBackPressed() {

        // Back is swallowed; the splash only closes through FinishHandler or the dialog.
        return;
    }

    class FinishHandler extends Handler {
        @SuppressWarnings("unused")
        public FinishHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Splash.this.finish();
        }
    }


    class CheckJniHandler extends Handler {
        @SuppressWarnings("unused")
        public CheckJniHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Intent intent = new Intent(Splash.this, Game.class);
            Splash.this.startActivity(intent);
            // The same fade animation is used for both the entering and the exiting activity.
            overridePendingTransition(R.anim.animation_fade,
                    R.anim.animation_fade);
        }
    }
}
