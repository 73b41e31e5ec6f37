/*
 * Calls SdkBridge's toast and vibration helpers on a started MainActivity and reads the results
 * from ShadowToast and the Vibrator shadow.
 */
package com.velsavex.jni;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.Gravity;

import aa.b.c.SdkBridge;

import demo.Game;
import demo.MainActivity;
import demo.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A centred toast, short (50 ms) and long (400 ms) vibration. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ToastVibrationTest {
    @Test
    public void toastAndVibration() {
        MainActivity game = Game.start();
        SdkBridge.showToast("Level cleared");
        // A second of looper time lets a toast posted to the main thread appear before the shadow
        // is read.
        Game.idle(1);
        assertEquals("Level cleared", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());

        Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
        SdkBridge.vibrateShort();
        assertEquals(50, shadowOf(vibrator).getMilliseconds());
        SdkBridge.vibrateLong();
        // The shadow keeps only the last duration, so each call is checked right after it is made.
        assertEquals(400, shadowOf(vibrator).getMilliseconds());
    }
}
