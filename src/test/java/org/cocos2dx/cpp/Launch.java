package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The start (not a test): launches Splash as the launcher does, follows the Intent it starts into
 * Game, runs six seconds of Game's ticks and prints the app's log.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() {
        // Every log tag is printed to standard output.
        ShadowLog.stream = System.out;
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("game.solitaire.tripeaks.classic.pyramid");
        Splash splash = Robolectric.buildActivity(Splash.class, launcher).setup().get();
        // 200 ms is enough for Splash's delayed start of Game to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent started = shadowOf(splash).getNextStartedActivity();
        System.out.println("Splash started " + started);
        Game game = Robolectric.buildActivity(Game.class, started).setup().get();
        // Six seconds covers the splash image hiding at tick 3 and several video reports.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        ViewGroup content = game.findViewById(android.R.id.content);
        System.out.println("Game's splash image visible after the ticks: "
                + (content.getChildAt(1).getVisibility() == View.VISIBLE));
    }
}
