/*
 * Shows a native icon through the second native_icon_configs entry after the first has no fill,
 * and checks its position. It then toggles the icon with hideNativeIcon, showNativeIcon and
 * hideFloatIcon. Finally it checks that showFloatIcon only produces a log line.
 */
package com.velsavex.ad.applovin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RelativeLayout;

import aa.b.c.SdkBridge;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;

import demo.Game;
import demo.MainActivity;
import demo.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Native icon from native_icon_configs, its waterfall, hide, and the forwarded float icon. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class NativeIconTest {
    @Test
    public void nativeIconShowWaterfallAndHide() {
        MainActivity game = Game.start();
        View content = game.findViewById(android.R.id.content);

        // The first icon unit has no fill: the next native_icon_configs entry is shown instead,
        // the native_icon_layout view placed by the scaled top margin.
        AppLovinSdk.setNoFill("demo-native-icon-1", true);
        // top and left are given in a 1920-high design space and scaled to the real screen height.
        SdkBridge.showNativeIcon("{\"top\":192,\"left\":0}");
        Game.idle(1);
        assertEquals(1, Game.shown(content, MaxNativeAdView.class).size());
        MaxNativeAdView icon = Game.shown(content, MaxNativeAdView.class).get(0);
        assertNotNull(icon.findViewById(com.velsavex.R.id.icon_image_view));
        int screenHeight = game.getResources().getDisplayMetrics().heightPixels;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ((View) icon.getParent()).getLayoutParams();
        // Multiplying before dividing keeps integer precision: at 800 px high, 800 * 192 / 1920 =
        // 80, whereas 800 / 1920 would already truncate to 0.
        assertEquals(screenHeight * 192 / 1920, lp.topMargin);

        // hideNativeIcon hides its container; showNativeIcon shows it again; hideFloatIcon hides it.
        SdkBridge.hideNativeIcon();
        Game.idle(1);
        assertEquals(0, Game.shown(content, MaxNativeAdView.class).size());
        SdkBridge.showNativeIcon("{\"top\":192,\"left\":0}");
        Game.idle(1);
        assertEquals(1, Game.shown(content, MaxNativeAdView.class).size());
        // hideFloatIcon reaches the same native icon container, so the icon disappears again.
        SdkBridge.hideFloatIcon();
        Game.idle(1);
        assertEquals(0, Game.shown(content, MaxNativeAdView.class).size());

        // showFloatIcon is forwarded to the ad plug-in, which only logs it.
        SdkBridge.showFloatIcon(20, 50);
        Game.idle(1);
        assertTrue(Game.logged("[YouzhiAdvertiseSDK]", "Native: showFloatIcon"));
    }
}
