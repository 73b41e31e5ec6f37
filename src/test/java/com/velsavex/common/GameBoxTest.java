/*
 * Shows the game-box button and sends it raw touch sequences. A press with a one- to two-pixel
 * wobble counts as a tap and calls JNIHelper.gameBoxListeners once. A 200 by 300 pixel drag moves
 * the button without a tap, and hideGameBoxBtn must then remove it from view.
 */
package com.velsavex.common;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import aa.b.c.SdkBridge;

import com.velsavex.R;
import com.velsavex.jni.JNIHelper;

import demo.Game;
import demo.MainActivity;
import demo.TestApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The draggable game-box button; a tap calls the host's GameBoxListeners, a drag does not. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class GameBoxTest {
    /**
     * A one-element array lets the listener lambda increment a count it could not reassign as a
     * local.
     */
    private final int[] taps = {0};

    @Test
    public void gameBoxButtonTapDragAndHide() {
        MainActivity game = Game.start();
        View content = game.findViewById(android.R.id.content);
        JNIHelper.gameBoxListeners = () -> taps[0]++;
        SdkBridge.showGameBoxBtn("{}");
        Game.idle(1);
        List<TextView> buttons = boxButtons(content, game.getString(R.string.game_box));
        assertEquals(1, buttons.size());
        View button = buttons.get(0);

        // A tap whose finger moves a pixel or two is still a tap.
        touch(button, MotionEvent.ACTION_DOWN, 10, 10);
        touch(button, MotionEvent.ACTION_MOVE, 11, 12);
        touch(button, MotionEvent.ACTION_UP, 11, 12);
        Game.idle(1);
        assertEquals(1, taps[0]);

        // A drag moves the button and is no tap.
        touch(button, MotionEvent.ACTION_DOWN, 10, 10);
        touch(button, MotionEvent.ACTION_MOVE, 210, 310);
        touch(button, MotionEvent.ACTION_UP, 210, 310);
        Game.idle(1);
        assertEquals(1, taps[0]);
        // The finger moved 200 px along x, and the button's x ends at 200 within half a pixel.
        assertEquals(200f, button.getX(), 0.5f);

        SdkBridge.hideGameBoxBtn();
        Game.idle(1);
        assertEquals(0, boxButtons(content, game.getString(R.string.game_box)).size());
    }

    private static List<TextView> boxButtons(View root, String text) {
        List<TextView> found = new ArrayList<>();
        for (TextView view : Game.shown(root, TextView.class)) {
            // contentEquals compares against any CharSequence, so styled text held by the view
            // still matches the plain string.
            if (text.contentEquals(view.getText())) {
                found.add(view);
            }
        }
        return found;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; coordinates are relative to the view, and
        // metaState 0 means no modifier keys.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // MotionEvent.obtain draws from a shared pool, so the event is returned once it has been
        // dispatched.
        event.recycle();
    }
}
