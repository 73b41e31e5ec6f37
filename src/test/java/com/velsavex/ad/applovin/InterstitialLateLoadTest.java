/*
 * Checks that an interstitial which finishes loading while no show round is open is held rather
 * than shown, and is used by the next showInterstitial call. A first_interstitial_delay_num of 1
 * makes call 1 a rejected round.
 */
package com.velsavex.ad.applovin;

import static org.junit.Assert.assertEquals;

import aa.b.c.SdkBridge;

import com.applovin.sdk.AppLovinSdk;
import com.velsavex.jni.JNIHelper;

import demo.Game;
import demo.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An ad that loads after a call was rejected by a gate waits for the next call. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class InterstitialLateLoadTest {
    private static final String SHOWN = "eventWithName 0821-比价插屏-比价完成";

    @Test
    public void loadAfterRejectedCallWaitsForTheNextCall() {
        // The default unit fails at start and retries; the native one is filed for call 1.
        AppLovinSdk.setNoFill("demo-interstitial-1", true);
        Game.start();
        JNIHelper.setLocalConfigStr("first_interstitial_delay_num", "1");
        SdkBridge.showInterstitial();
        Game.idle(1);
        assertEquals(0, Game.count("YwStatistics", SHOWN));

        // The default unit's retry loads now: no round is open, so nothing is shown.
        AppLovinSdk.setNoFill("demo-interstitial-1", false);
        // Ten idle steps give the failing unit's retry time to load after no-fill is lifted.
        Game.idle(10);
        assertEquals(0, Game.count("YwStatistics", SHOWN));

        // Call 2 passes the delay gate and opens a round that shows the held ad.
        SdkBridge.showInterstitial();
        Game.idle(1);
        assertEquals(1, Game.count("YwStatistics", SHOWN));
    }
}
