/*
 * Tests the interstitial round and its gates. The round compares loaded ads by revenue times
 * ecpm_discount and shows the best one. The template unit at 0.004 wins call 1; with it gone, the
 * native unit at 0.002 beats the default unit's 0.003 × 0.5 = 0.0015 on call 2. Call 3 is rejected
 * by the show interval, call 4 by first_interstitial_delay_num, and after remove-ad a call never
 * emits the call event.
 */
package com.velsavex.ad.applovin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import aa.b.c.SdkBridge;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;
import com.velsavex.Local.LocalTools;
import com.velsavex.R;
import com.velsavex.jni.JNIHelper;

import demo.Game;
import demo.MainActivity;
import demo.TestApp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The interstitial round ranks loaded V2 ads by revenue × ecpm_discount; the gates. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class InterstitialTest {
    private static final String SHOWN = "eventWithName 0821-比价插屏-比价完成";

    @Test
    public void bestDiscountedAdShownAndGates() throws Exception {
        // The default unit earns more, but its discount of 0.5 ranks it below the native one.
        AppLovinSdk.setRevenue("demo-interstitial-1", 0.003);
        AppLovinSdk.setRevenue("demo-native-interstitial-1", 0.002);
        // Configs [native_template, native, default]: the template unit earns most and wins round 1.
        AppLovinSdk.setRevenue("demo-template-interstitial-1", 0.004);
        // The config list is edited before Game.start. Index 0 gets the template entry, and the
        // former first entry, now discounted, moves to index 2.
        JSONArray configs = JNIHelper.getLocalConfigJSONArray("interstitial_configs");
        JSONObject defaultConfig = configs.getJSONObject(0).put("ecpm_discount", 0.5);
        configs.put(0, new JSONObject().put("type", "native_template").put("id", "demo-template-interstitial-1"));
        configs.put(2, defaultConfig);
        MainActivity game = Game.start();
        View content = game.findViewById(android.R.id.content);

        SdkBridge.showInterstitial();
        Game.idle(1);
        List<MaxNativeAdView> shown = Game.shown(content, MaxNativeAdView.class);
        assertEquals(1, shown.size());
        assertEquals(1, Game.count("YwStatistics", SHOWN));
        // Closing the template leaves the native unit's container in the shared one.
        AppLovinSdk.setNoFill("demo-template-interstitial-1", true);
        ((ViewGroup) shown.get(0).getParent()).getChildAt(1).performClick();
        // The template's container has the close control as its second child. No-fill was set on
        // the template unit beforehand so it cannot refill for the next round.
        Game.idle(1);
        assertEquals(0, Game.shown(content, MaxNativeAdView.class).size());

        SdkBridge.showInterstitial();
        Game.idle(4);
        shown = Game.shown(content, MaxNativeAdView.class);
        assertEquals(1, shown.size());
        TextView body = shown.get(0).findViewById(R.id.body_text_view);
        // The body text names the unit, which identifies the native unit as the winner of round 2.
        assertEquals("Ad unit demo-native-interstitial-1", body.getText().toString());
        assertFalse(Game.logged("FirebaseAnalytics", "logEvent intersititial_new_show_success"));
        assertEquals(2, Game.count("YwStatistics", SHOWN));
        shown.get(0).findViewById(R.id.native_close_btn).performClick();
        Game.idle(1);
        assertEquals(0, Game.shown(content, MaxNativeAdView.class).size());

        // A second call inside interstitial_show_interval is rejected.
        JNIHelper.setLocalConfigStr("interstitial_show_interval", "60");
        SdkBridge.showInterstitial();
        // An interval of 60 rejects this call because the previous show just happened; the reason
        // text embeds the 60.
        Game.idle(4);
        assertTrue(Game.logged("FirebaseAnalytics",
                "logEvent intersititial_error_all {value=0105-插屏展示间隔时间小于60秒}"));
        assertTrue(Game.logged("YwStatistics", "0821-intersititial_call_erro_all_插屏展示间隔时间小于60秒"));
        assertEquals(2, Game.count("YwStatistics", SHOWN));
        assertEquals(0, Game.shown(content, MaxNativeAdView.class).size());

        // first_interstitial_delay_num rejects the calls up to its number (this is call 4).
        JNIHelper.setLocalConfigStr("interstitial_show_interval", "-1");
        JNIHelper.setLocalConfigStr("first_interstitial_delay_num", "4");
        SdkBridge.showInterstitial();
        Game.idle(4);
        // The rejection text reports both the configured 4 and the current call count 4, so the
        // gate also rejects the call whose count equals its number.
        assertTrue(Game.logged("YwStatistics", "0821-intersititial_call_erro_all_未达到插屏延时展示次数：4次,当前调用次数4"));
        assertEquals(2, Game.count("YwStatistics", SHOWN));
        assertEquals(0, Game.shown(content, MaxNativeAdView.class).size());

        // After remove-ad the call does not reach the ad plug-in at all.
        JNIHelper.setLocalConfigStr("first_interstitial_delay_num", "0");
        LocalTools.setLocalDataBool("is_remove_ad", true);
        // Capturing the call-event count first lets the assertion below prove that no new call
        // event was emitted.
        int calls = Game.count("YwStatistics", "eventWithName 0821-intersititial_call_all");
        SdkBridge.showInterstitial();
        Game.idle(4);
        assertEquals(calls, Game.count("YwStatistics", "eventWithName 0821-intersititial_call_all"));
        assertEquals(2, Game.count("YwStatistics", SHOWN));
    }
}
