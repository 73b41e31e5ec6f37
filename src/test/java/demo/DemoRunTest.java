/*
 * Boots the real MyApplication from the manifest (there is no TestApp here) and checks what the
 * boot loaded and logged. It then walks the splash activity into MainActivity and requests a
 * banner, an interstitial and a rewarded video through SdkBridge. A StubServer on port 18080,
 * serving stubs/stubserver/remote_configs.json, runs for the whole class, and the remote-config
 * assertions depend on that file's content.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import aa.b.c.SdkBridge;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import com.velsavex.ad.applovin.SplashAdShowActivity;
import com.velsavex.jni.JNIHelper;
import com.velsavex.jni.MyApplication;

import java.io.File;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import stubserver.StubServer;

/**
 * The example run: Android creates MyApplication from the manifest, the launch screen jumps into
 * the example game, the game asks for a banner, an interstitial and a rewarded video. The servers
 * stand-in listens where Configs.json's server_host points. Also tests the boot.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoRunTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started in @BeforeClass, before Robolectric creates the application for the test, so the
        // server is already listening when the boot sends its requests.
        server = StubServer.start(18080, new File("stubs/stubserver/remote_configs.json"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void bootSplashGameAndAds() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // Boot: Configs.json with the channel defaults, the ad plug-in chosen by channel.
        assertEquals("ApplovinAd", JNIHelper.getSdkConfig().adName);
        assertEquals("demo.MainActivity", JNIHelper.getLocalConfigStr("main_activity_class_path"));
        // Plug-ins created by class name and their doApplication run.
        assertTrue(Game.logged("ApplovinAd-[GooglePlayPay]", "setConfig  id=1"));
        assertTrue(Game.logged("Umeng", "preInit demo-umeng-key googleplay"));
        // waitFor lets worker threads finish while it keeps the main looper running until ywIsInit
        // is set, for up to about five seconds.
        Game.waitFor(() -> JNIHelper.ywIsInit);
        // The remote config is merged, an empty remote value keeps the local one.
        assertTrue(JNIHelper.getLocalConfigBool("remote_demo_flag"));
        assertEquals(30, JNIHelper.getLocalConfigInt("banner_refresh_time"));
        assertEquals(-1, JNIHelper.getLocalConfigInt("interstitial_show_interval"));

        SplashAdShowActivity splash = Robolectric.buildActivity(SplashAdShowActivity.class).setup().get();
        // Five seconds of looper time let the splash's delayed jump run before its started intent
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The intent the splash started is passed in, so the game activity is built from that same
        // intent.
        MainActivity game = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Game.idle(1);
        ViewGroup content = game.findViewById(android.R.id.content);
        // The plug-ins' init, and the SDK's ad layer over the game's own view.
        assertTrue(Game.logged("Tenjin", "connect"));
        assertTrue(Game.logged("Umeng", "init demo-umeng-key googleplay"));
        // android.R.id.content has two children: the FrameLayout that MainActivity sets and the
        // layer the SDK adds.
        assertEquals(2, content.getChildCount());

        SdkBridge.showBanner("{\"location\":\"home\"}");
        Game.idle(1);
        System.out.println("[demo] banners on screen: " + Game.shown(content, MaxAdView.class).size());
        assertEquals(1, Game.shown(content, MaxAdView.class).size());
        SdkBridge.showInterstitial();
        // Four seconds of looper time for the interstitial to load and show.
        Game.idle(4);
        // Both interstitial units earn the same, so the one loaded last (native) wins the round.
        System.out.println("[demo] native interstitials on screen: " + Game.shown(content, MaxNativeAdView.class).size());
        assertEquals(1, Game.shown(content, MaxNativeAdView.class).size());
        SdkBridge.showVideo();
        Game.idle(1);
        // The rewarded video reaches the game's IAdListeners.doComplete with type Video.
        assertTrue(MainActivity.received.contains("ad.doComplete Video"));
        // Only prints the analytics tags' lines; nothing is asserted here.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.matches("FirebaseAnalytics|GameAnalytics|Umeng|Tenjin|YwStatistics")) {
                System.out.println("[" + item.tag + "] " + item.msg);
            }
        }
    }
}
