/*
 * Tests Game under Robolectric: the start-up views and tick reports, and the daily reminder alarm.
 * It also covers the native commands that open the store, share, dialogs, more games, purchases
 * and leaderboards, and the native banner. Commands are numbers sent as the native game sends
 * them. Results are read from started intents, dialogs, views and the logs.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.NativeExpressAdView;
import com.nvnewvinny.adstatistics.MoveActivity;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class GameTest extends AppTestBase {

    /**
     * This app's store page, which commands 0 and 30 and the rate dialog all open.
     */
    private static final String STORE_PAGE = "market://details?id=game.solitaire.tripeaks.classic.pyramid";

    @Test
    public void startUpShowsTheSplashUntilTheThirdTickAndTicksReportTheVideoToNative() {
        Game game = startGame();
        ViewGroup content = game.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        View splashImage = content.getChildAt(1);
        assertNotNull(game.getSystemService(NotificationManager.class).getNotificationChannel("Solitaire"));
        assertTrue(log("TalkingData").contains("init talkingdata_app_id play.google.com"));

        ticks(2);
        assertEquals(View.VISIBLE, splashImage.getVisibility());
        assertTrue(log("cocos2d-x").contains("Cocos2dxHelper.init"));
        assertEquals("sendVideoStatus 1\n", log("cocos2dcpp"));
        ticks(1);
        assertEquals(View.GONE, splashImage.getVisibility());
        ticks(3);
        assertEquals(2, count(log("cocos2dcpp"), "sendVideoStatus 1"));

        Game.sendStatistics("level_5");
        assertTrue(log("fff").contains("sendStatisticslevel_5"));
    }

    @Test
    public void dailyReminderIsSetFor10BeforeEightElse20() {
        TimeZone zone = TimeZone.getDefault();
        try {
            for (int hour : new int[] {5, 8}) {
                // a time zone in which it is now that hour
                int offset = (hour - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) + 36) % 24 - 12;
                TimeZone.setDefault(new SimpleTimeZone(offset * 3600000, "test"));
                // Game starts after the default zone has changed, so it reads local time in that
                // zone.
                Game game = startGame();
                ShadowAlarmManager alarms = shadowOf(game.getSystemService(AlarmManager.class));
                ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
                Calendar at = Calendar.getInstance();
                at.setTimeInMillis(alarm.triggerAtTime);
                // Before 8 the alarm is set for 10 today, and from 8 on for 20 today. Both are on
                // the hour and repeat daily.
                assertEquals(hour < 8 ? 10 : 20, at.get(Calendar.HOUR_OF_DAY));
                assertEquals(0, at.get(Calendar.MINUTE));
                assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
                assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
                // Removes this alarm so that the next round peeks the alarm of the next Game.
                alarms.getNextScheduledAlarm();
            }
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void storeLinksOpenThisAppsPageAndAnothers() throws InterruptedException {
        Game game = startGame();
        // Commands 0 and 30 both open this app's page, and openPlayApp builds the market URI for
        // any package given.
        command(game, 0);
        assertEquals(STORE_PAGE, shadowOf(game).getNextStartedActivity().getDataString());
        command(game, 30);
        assertEquals(STORE_PAGE, shadowOf(game).getNextStartedActivity().getDataString());
        game.openPlayApp("com.other.game");
        assertEquals("market://details?id=com.other.game", shadowOf(game).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareOffersTheSubjectTextAppNameAndStoreLink() throws InterruptedException {
        Game game = startGame();
        command(game, 1);
        // Command 1 starts a chooser that wraps the send intent, so the subject and text are read
        // from its EXTRA_INTENT.
        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Play Solitaire with me", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("I am playing Solitaire \n https://play.google.com/store/apps/details?id="
                + game.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static void clickPositive() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work that the click posted to the main looper before the test checks the
        // result.
        ticks(0);
    }

    @Test
    public void exitDialogFinishesTheGameAndRateDialogOpensTheStorePage() throws InterruptedException {
        Game game = startGame();
        // Command 6 shows the rate dialog, whose positive button opens the store and leaves Game
        // running. Command 2 shows the exit dialog, whose positive button finishes Game.
        command(game, 6);
        clickPositive();
        assertEquals(STORE_PAGE, shadowOf(game).getNextStartedActivity().getDataString());
        assertFalse(game.isFinishing());

        command(game, 2);
        clickPositive();
        assertTrue(game.isFinishing());
    }

    @Test
    public void moreGamesOpensTheMoreGamesScreen() throws InterruptedException {
        Game game = startGame();
        command(game, 7);
        assertEquals(MoveActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void purchaseReachesNativeOnlyWhenPaidAndListedPacksSendACharge() throws InterruptedException {
        Game game = startGame();
        // Command 51 buys item 1, 63 buys item 13 and 57 buys item 7. While unpaid, the charge
        // request is still logged but nothing reaches native. Once paid, each item reaches native,
        // and TalkingData gets a charge only for a listed pack such as 13.
        command(game, 51);
        assertFalse(log("cocos2dcpp").contains("notifyItemBought"));
        assertTrue(log("TalkingData").contains("onChargeRequest 1 coins 1.99"));

        BillingClient.setPurchasesPaid(true);
        command(game, 51);
        command(game, 63);
        command(game, 57);
        assertEquals("notifyItemBought 1\nnotifyItemBought 13\nnotifyItemBought 7\n",
                log("cocos2dcpp"));
        assertTrue(log("TalkingData").contains("onChargeRequest 13 start pack 0.99"));
        assertFalse(log("TalkingData").contains("onChargeRequest 7 "));
    }

    @Test
    public void wonLevelIsSubmittedAndLeaderboardsShowIt() throws InterruptedException {
        Game game = startGame();
        // The won level is submitted as the score, and command 101 opens the leaderboards, which
        // carry it under the leaderboard id.
        game.winLevel(7);
        command(game, 101);
        Intent leaderboards = shadowOf(game).getNextStartedActivityForResult().intent;
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", leaderboards.getAction());
        assertEquals(7, leaderboards.getLongExtra(GooglePlayGameServiceActivity.LEADERBOARD_ID, 0));
    }

    @Test
    public void nativeBannerIsAddedHiddenAndShownOnlyThroughItsThreeGates() {
        Game game = startGame();
        game.loadNativeAdMid();
        ViewGroup content = game.findViewById(android.R.id.content);
        // loadNativeAdMid adds the banner as the content view's last child. It is hidden, 132
        // high, as wide as the root view converted by px2dip, and placed at bottom center.
        NativeExpressAdView banner = (NativeExpressAdView) content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(132, banner.getAdSize().getHeight());
        assertEquals(Game.px2dip(game, content.getRootView().getWidth()), banner.getAdSize().getWidth());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);

        // Each gate alone keeps the banner hidden: paid no-ads, bShowNative off, or isShowAd off.
        AD.hasPayNoAds = true;
        game.showNativeMid();
        AD.hasPayNoAds = false;
        AD.bShowNative = false;
        game.showNativeMid();
        AD.bShowNative = true;
        AD.isShowAd = false;
        game.showNativeMid();
        assertEquals(View.GONE, banner.getVisibility());

        AD.isShowAd = true;
        game.showNativeMid();
        assertEquals(View.VISIBLE, banner.getVisibility());
        game.hideNativeMid();
        assertEquals(View.GONE, banner.getVisibility());
    }
}
