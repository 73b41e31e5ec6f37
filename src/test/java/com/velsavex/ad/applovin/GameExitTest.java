/*
 * Exercises gameExit under both exit_ad modes. In mode 1 the confirm dialog appears together with
 * a full-screen video call and no interstitial call event; cancelling dismisses it and leaves the
 * activity running. In mode 2 one interstitial call event is counted before a new dialog is shown,
 * and pressing its positive button finishes the activity.
 */
package com.velsavex.ad.applovin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import aa.b.c.SdkBridge;

import com.velsavex.jni.JNIHelper;

import demo.Game;
import demo.MainActivity;
import demo.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** gameExit by exit_ad (1: dialog + full-screen video, 2: interstitial + dialog); confirm finishes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class GameExitTest {
    /**
     * Counted to tell whether gameExit went through the interstitial path.
     */
    private static final String CALL = "eventWithName 0821-intersititial_call_all";

    @Test
    public void exitModesAndConfirm() {
        MainActivity game = Game.start();

        // exit_ad 1 (the demo config): the exit dialog and the full-screen video call, no interstitial.
        SdkBridge.gameExit();
        Game.idle(1);
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(first.isShowing());
        // The positive and negative buttons carry fixed labels; later steps press them by role,
        // not by text.
        assertEquals("确认", first.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("取消", first.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertTrue(Game.logged("[YouzhiAdvertiseSDK]", "showFullScreenVideo >>>> 调用插屏视频广告"));
        assertEquals(0, Game.count("YwStatistics", CALL));
        first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Game.idle(1);
        assertFalse(first.isShowing());
        assertFalse(game.isFinishing());

        // exit_ad 2: an interstitial is requested, then the dialog; confirming finishes the game.
        JNIHelper.setLocalConfigStr("exit_ad", "2");
        SdkBridge.gameExit();
        Game.idle(1);
        assertEquals(1, Game.count("YwStatistics", CALL));
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        // A fresh dialog is built for each gameExit call rather than reusing the dismissed one.
        assertNotSame(first, second);
        assertTrue(second.isShowing());
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Game.idle(1);
        assertTrue(game.isFinishing());
    }
}
