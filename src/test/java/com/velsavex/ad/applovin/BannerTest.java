/*
 * Walks the banner waterfall at one location. It shows a standard MaxAdView banner from the first
 * banner_configs entry, then on no fill a native banner sized from native_banner_configs, then the
 * native template entry. Finally no banner appears once the persisted remove-ad flag is set.
 * hideBanner is called between rounds, so each showBanner starts from an empty location.
 */
package com.velsavex.ad.applovin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import aa.b.c.SdkBridge;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;
import com.velsavex.Local.LocalTools;

import demo.Game;
import demo.MainActivity;
import demo.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class BannerTest {
    @Test
    public void bannerWaterfallSizesAndRemoveAd() {
        MainActivity game = Game.start();
        // All checks search the activity's content view, which is where the banner views are
        // expected to be attached.
        View content = game.findViewById(android.R.id.content);

        // The first banner_configs entry (default) fills.
        SdkBridge.showBanner("{\"location\":\"home\"}");
        Game.idle(1);
        assertEquals(1, Game.shown(content, MaxAdView.class).size());
        SdkBridge.hideBanner("home");
        Game.idle(1);
        assertEquals(0, Game.shown(content, MaxAdView.class).size());

        // No fill moves on to the native entry, at the location's size from native_banner_configs.
        AppLovinSdk.setNoFill("demo-banner-1", true);
        SdkBridge.showBanner("{\"location\":\"home\"}");
        Game.idle(1);
        assertEquals(0, Game.shown(content, MaxAdView.class).size());
        MaxNativeAdView banner = Game.shown(content, MaxNativeAdView.class).get(0);
        float density = game.getResources().getDisplayMetrics().density;
        // The height is set on the wrapper around the native view; 80 dp at density 2.0 gives 160
        // px.
        assertEquals(Math.round(80 * density), ((View) banner.getParent()).getLayoutParams().height);

        // Then the native template entry.
        SdkBridge.hideBanner("home");
        AppLovinSdk.setNoFill("demo-native-banner-1", true);
        SdkBridge.showBanner("{\"location\":\"home\"}");
        Game.idle(1);
        assertEquals(1, Game.shown(content, MaxNativeAdView.class).size());
        assertTrue(Game.logged("YwStatistics", "eventAdWithObj NATIVE_TEMPLATE_BANNER REQUEST_SUCCESS"));

        // After remove-ad, none.
        SdkBridge.hideBanner("home");
        // Writing is_remove_ad to local storage is enough to block the banner; no SDK call is
        // involved.
        LocalTools.setLocalDataBool("is_remove_ad", true);
        SdkBridge.showBanner("{\"location\":\"home\"}");
        Game.idle(1);
        assertEquals(0, Game.shown(content, MaxNativeAdView.class).size());
    }
}
