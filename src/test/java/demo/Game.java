/*
 * Test helpers shared by all the tests. start builds MainActivity and runs one second of looper
 * time; idle and waitFor move the paused main looper; shown walks the visible view tree; logged
 * and count search Robolectric's captured log. idle advances the looper's clock, while waitFor
 * sleeps in real time between runs so that other threads can post work to the looper.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Runs the main looper for the tests: the game's time and the servers' worker threads. */
public class Game {
    /** Starts the example game the way Android does and lets the SDK finish its start. */
    public static MainActivity start() {
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1);
        return game;
    }

    /** The views of a type below root that are shown, depth first. */
    public static <T extends View> List<T> shown(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // A view that is not VISIBLE hides its whole subtree, so the walk stops here; only each
        // view's own flag is read, and a matching ViewGroup is added before its children.
        if (root.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(shown(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    public static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Lets worker threads (HTTP requests) finish while the main looper keeps running. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 25 ms, so about five seconds of real time; idle() runs only tasks
        // already due and does not move the looper's clock.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** True when a line under tag contains text. */
    public static boolean logged(String tag, String text) {
        return count(tag, text) > 0;
    }

    /** How many lines under tag contain text. */
    public static int count(String tag, String text) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                n++;
            }
        }
        return n;
    }
}
