/*
 * Tests the persisted key-value store across two launches. The first Game.start records today's
 * date as a yyyyMMdd integer, and a stored earlier date survives the second start. The ad revenue
 * windows are then counted from that stored day.
 */
package com.velsavex.Local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import aa.b.c.SdkBridge;

import demo.Game;
import demo.TestApp;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Values kept across launches (LocalTools): what a never-stored key reads, and the first launch
 * day that the next launch keeps and the 14-day revenue windows count from.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class LocalToolsTest {
    @Test
    public void firstLaunchDayOutlivesTheNextLaunch() throws Exception {
        Game.start();
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        // Never stored: an int reads 0, so the first launch stores today; a string reads "false".
        assertEquals(Integer.parseInt(day.format(new Date())), LocalTools.getLocalDataInt("App_First_Luanch"));
        assertEquals("false", LocalTools.getLocalDataStr("oaid"));
        assertEquals("", new JSONObject(SdkBridge.getDeviceInfo()).getString("oaid"));

        // A first launch three days ago is kept by the next launch: only the windows from D4 on.
        int threeDaysAgo = Integer.parseInt(day.format(new Date(System.currentTimeMillis() - 3 * 86400000L)));
        LocalTools.setLocalDataInt("App_First_Luanch", threeDaysAgo);
        // A second Game.start acts as the next launch, which must not overwrite an existing
        // first-launch day.
        Game.start();
        assertEquals(threeDaysAgo, LocalTools.getLocalDataInt("App_First_Luanch"));
        ShadowLog.clear();
        SdkBridge.showVideo();
        Game.idle(1);
        // With the first launch as D1, today is D4, so the D1 to D3 windows have closed while D4
        // through D14 still receive revenue.
        assertFalse(Game.logged("FirebaseAnalytics", "logEvent AdRevenue_D3 "));
        assertTrue(Game.logged("FirebaseAnalytics", "logEvent AdRevenue_D4 "));
        assertTrue(Game.logged("FirebaseAnalytics", "logEvent AdRevenue_D14 "));
    }
}
