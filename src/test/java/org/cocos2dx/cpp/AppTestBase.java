package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * What the tests share: Game started as the system starts it, time passing on the main looper,
 * commands as the native game sends them, and the log that the app, analytics and the native
 * game write. AD's settings are static, so each test gets them back as they were.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * This is a snapshot of AD's public static fields, taken when the class loads and before any
     * test changes them.
     */
    private static final Map<Field, Object> AD_DEFAULTS = new HashMap<Field, Object>();

    static {
        try {
            for (Field field : AD.class.getFields()) {
                AD_DEFAULTS.put(field, field.get(null));
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void restoreSettings() throws IllegalAccessException {
        for (Map.Entry<Field, Object> entry : AD_DEFAULTS.entrySet()) {
            entry.getKey().set(null, entry.getValue());
        }
        // Paid purchases are static too, and GameTest turns them on.
        BillingClient.setPurchasesPaid(false);
    }

    static Game startGame() {
        return Robolectric.buildActivity(Game.class).setup().get();
    }

    static void pass(Duration time) {
        // This runs everything due within the given time, moving the main looper's clock forward.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /**
     * Game's ticks are seconds of main-looper time.
     */
    static void ticks(int seconds) {
        pass(Duration.ofSeconds(seconds));
    }

    /** As the native game sends it: from its own thread. */
    static void command(final Game game, final int what) throws InterruptedException {
        Thread glThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The call runs off the main thread, as the native game makes it. The join and
                // then idle run whatever it posted, so assertions see its effect.
                game.cppMsgSendToJava(what);
            }
        });
        glThread.start();
        glThread.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The lines logged under a tag: "cocos2dcpp" (native game), "TalkingData", "IronSource", "fff" (app). */
    static String log(String tag) {
        StringBuilder lines = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.append(item.msg).append('\n');
        }
        return lines.toString();
    }

    /**
     * Only whole-line matches count; a line that merely contains the text does not.
     */
    static int count(String log, String line) {
        int n = 0;
        for (String each : log.split("\n")) {
            if (each.equals(line)) {
                n++;
            }
        }
        return n;
    }
}
