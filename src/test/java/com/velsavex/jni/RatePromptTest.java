/*
 * Counts interstitial requests through SdkBridge.showInterstitial until the rate prompt with
 * quxiao_but and haopin_but appears. It then checks what each button stores in LocalTools and
 * whether the store page opens.
 */
package com.velsavex.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import aa.b.c.SdkBridge;

import com.velsavex.Local.LocalTools;
import com.velsavex.R;

import demo.Game;
import demo.MainActivity;
import demo.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rate prompt on interstitial request number show_praise; cancel and rate. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class RatePromptTest {
    @Test
    public void promptOnRequestNumberCancelThenRate() {
        // With "2", the first request shows no prompt and the second does, as the two checks below
        // show.
        JNIHelper.setLocalConfigStr("show_praise", "2");
        MainActivity game = Game.start();
        SharedPreferences stored = game.getSharedPreferences("LocalTools", Context.MODE_PRIVATE);

        SdkBridge.showInterstitial();
        Game.idle(4);
        // Null rather than hidden: the prompt's views are not in the hierarchy until it is due.
        assertNull(game.findViewById(R.id.quxiao_but));
        SdkBridge.showInterstitial();
        Game.idle(4);
        assertTrue(game.findViewById(R.id.quxiao_but).isShown());

        // Cancel: the prompt goes away and false is stored, so the user stays eligible.
        game.findViewById(R.id.quxiao_but).performClick();
        assertNull(game.findViewById(R.id.quxiao_but));
        // Reads the SharedPreferences file named LocalTools directly, so the key is proven written
        // and not merely read back as false.
        assertTrue(stored.contains("show_praise_click"));
        assertFalse(LocalTools.getLocalDataBool("show_praise_click"));

        // A later prompt (show_praise moved to the next request): rate stores true and opens the store page.
        JNIHelper.setLocalConfigStr("show_praise", "3");
        SdkBridge.showInterstitial();
        Game.idle(4);
        game.findViewById(R.id.haopin_but).performClick();
        assertNull(game.findViewById(R.id.haopin_but));
        assertTrue(LocalTools.getLocalDataBool("show_praise_click"));
        // The rate click starts the market intent for this package.
        Intent market = shadowOf(game).getNextStartedActivity();
        assertNotNull(market);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + game.getPackageName(), market.getDataString());
    }
}
