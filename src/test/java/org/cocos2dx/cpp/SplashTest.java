/*
 * Tests Splash, the launcher screen. It counts and stamps each launch in the "config" preferences
 * and copies the no-ads state and launch count into AD. It then starts Game with a fade after a
 * short delay and finishes itself later. A launch that only brings the task to the front finishes
 * at once and does none of this.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import game.solitaire.tripeaks.classic.pyramid.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class SplashTest extends AppTestBase {

    /**
     * Builds Splash from the app's launcher intent with extra flags, as the launcher would start
     * it.
     */
    private static Splash launch(int flags) {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(Splash.class, launcher.addFlags(flags)).setup().get();
    }

    private static SharedPreferences config() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("config", 0);
    }

    @Test
    public void launchSavesTheStartOpensGameWithTheFadeAndFinishes() {
        long before = System.currentTimeMillis();
        Splash splash = launch(0);
        assertTrue(config().getLong("start_time", 0) >= before);
        assertEquals(1, config().getInt("start_times", 0));

        // A back press does not finish Splash. 200 ms later Game has been started with the fade,
        // and after 3.3 seconds more Splash is finishing.
        splash.onBackPressed();
        pass(Duration.ofMillis(200));
        assertFalse(splash.isFinishing());
        assertEquals(Game.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.anim.animation_fade, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());

        pass(Duration.ofMillis(3300));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void onlyNoAds10000MarksAdsPaidAndStartTimesCountsEarlierLaunches() {
        // AD.startTimes takes the stored 4, the launches before this one, while the stored count
        // goes to 5. A no_ads of 9999 leaves ads on, and 10000 marks them paid.
        config().edit().putInt("start_times", 4).putInt("no_ads", 9999).commit();
        launch(0);
        assertFalse(AD.hasPayNoAds);
        assertEquals(4, AD.startTimes);
        assertEquals(5, config().getInt("start_times", 0));

        config().edit().putInt("no_ads", 10000).commit();
        launch(0);
        assertTrue(AD.hasPayNoAds);
    }

    @Test
    public void relaunchBroughtToFrontOnlyFinishes() {
        Splash splash = launch(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // Finishes at once, starts nothing and leaves start_times at 0.
        assertTrue(splash.isFinishing());
        pass(Duration.ofMillis(200));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(0, config().getInt("start_times", 0));
    }
}
