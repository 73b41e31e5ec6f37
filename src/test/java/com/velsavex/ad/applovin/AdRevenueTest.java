/*
 * Drives three rewarded-video impressions of 0.004 USD each and checks the Firebase events they
 * produce. Each impression logs ad_impression plus every open AdRevenue_D* window. The lifetime
 * total is logged once it passes 0.01, and a one-day threshold event fires when the day's sum
 * crosses a value from thresholdConfig.
 */
package com.velsavex.ad.applovin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import aa.b.c.SdkBridge;

import com.applovin.sdk.AppLovinSdk;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import demo.Game;
import demo.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Each impression's revenue reaches Firebase (ad_impression, the AdRevenue_D* windows), the running
 * total is logged per 0.01 and the day's total at the thresholds of the remote thresholdConfig.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class AdRevenueTest {
    private static final String[] WINDOWS = {"AdRevenue_D1", "AdRevenue_D2", "AdRevenue_D3", "AdRevenue_D4",
            "AdRevenue_D5", "AdRevenue_D6", "AdRevenue_D7", "AdRevenue_D14"};

    @Test
    public void impressionRevenueWindowsTotalAndThresholds() {
        // Both the per-unit revenue and the remote thresholds are set before Game.start, so they
        // are in place when the SDK first reads them.
        AppLovinSdk.setRevenue("demo-rewarded-1", 0.004);
        FirebaseRemoteConfig.getInstance().setValue("thresholdConfig", "0.005,0.02");
        Game.start();

        // First impression: 0.004 today, below every threshold and below 0.01 in total.
        SdkBridge.showVideo();
        Game.idle(1);
        assertTrue(Game.logged("FirebaseAnalytics", "logEvent ad_impression {ad_format=Rewarded, ad_platform=appLovin, "
                + "ad_source=AppLovin, ad_unit_name=demo-rewarded-1, currency=USD, value=0.004}"));
        for (String window : WINDOWS) {
            // The expected text stops at the value, so any keys that follow in the logged map do
            // not affect the match.
            assertTrue(window, Game.logged("FirebaseAnalytics", "logEvent " + window + " {value=0.004"));
        }
        assertEquals(0, Game.count("FirebaseAnalytics", "logEvent AdLTV_OneDay_"));
        assertEquals(0, Game.count("FirebaseAnalytics", "logEvent Total_Ads_Revenue_001"));

        // Second: the day's 0.008 crosses the first threshold 0.005; the total is still below 0.01.
        SdkBridge.showVideo();
        Game.idle(1);
        // The event carries the crossed threshold 0.005, not the day's 0.008; 0.02 stays
        // uncrossed.
        assertEquals(1, Game.count("FirebaseAnalytics", "logEvent AdLTV_OneDay_Top50Percent {currency=USD, value=0.005}"));
        assertEquals(0, Game.count("FirebaseAnalytics", "logEvent Total_Ads_Revenue_001"));

        // Third: the total 0.012 passes 0.01 and is logged; no threshold is crossed again.
        SdkBridge.showVideo();
        Game.idle(1);
        assertEquals(1, Game.count("FirebaseAnalytics", "logEvent Total_Ads_Revenue_001 {value=0.012"));
        // The day's 0.012 is still under 0.02, so the single AdLTV event from the second
        // impression is the only one.
        assertEquals(1, Game.count("FirebaseAnalytics", "logEvent AdLTV_OneDay_"));
    }
}
