/*
 * Stand-in for the ad library (the maker's own, not served here). No ad config server here, so
 * checkAdNew reports back at once, on the main thread, that nothing was updated. The dialogs work
 * on the activity given to checkAdNew.
 */
package com.nvnewvinny.adstatistics;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public class NewAdCtrl {
    private static Activity sActivity;

    public static void checkAdNew(final Activity activity, final NewAdNotify notify, String url) {
        sActivity = activity;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                notify.notify(false, 0, 0, 0, "", activity.getPackageName());
            }
        });
    }

    /** Exit confirm: Yes finishes the activity. */
    public static void dialog() {
        new AlertDialog.Builder(sActivity)
                .setMessage("Exit the game?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sActivity.finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    /** Rate: opens this app's store page. */
    public static void dialogRate() {
        new AlertDialog.Builder(sActivity)
                .setMessage("Enjoying the game? Please rate it.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + sActivity.getPackageName())));
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }
}
