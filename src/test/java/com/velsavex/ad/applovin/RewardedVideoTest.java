/*
 * Checks the rewarded-video outcomes the host receives through MainActivity.received. With no
 * video loaded, showVideo reports failure synchronously. After the unit fills and the plug-in
 * reloads, a call plays the video and completes once the reward is logged.
 */
package com.velsavex.ad.applovin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import aa.b.c.SdkBridge;

import com.applovin.sdk.AppLovinSdk;

import demo.Game;
import demo.MainActivity;
import demo.TestApp;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * showVideo fails at once while no video is loaded, and completes after the reward once one is.
 * (The not-finished path needs a video that ends without a reward, which the stand-in never plays.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class RewardedVideoTest {
    @Test
    public void notReadyFailsThenRewardCompletes() {
        AppLovinSdk.setNoFill("demo-rewarded-1", true);
        Game.start();
        // Cleared so that only messages caused by the calls below are compared.
        MainActivity.received.clear();

        SdkBridge.showVideo();
        // No idle step precedes this check, so the failure is delivered within the showVideo call
        // itself.
        assertEquals(Arrays.asList("ad.doFail Video No video ads"), MainActivity.received);

        // The unit fills again; the plug-in's load retries pick it up, and the next call plays it.
        AppLovinSdk.setNoFill("demo-rewarded-1", false);
        Game.idle(10);
        MainActivity.received.clear();
        SdkBridge.showVideo();
        Game.idle(1);
        assertEquals(Arrays.asList("ad.doComplete Video"), MainActivity.received);
        assertTrue(Game.logged("YwStatistics", "eventAdWithObj REWARD_VIDEO REWARD_SUCCESS demo-rewarded-1"));
    }
}
