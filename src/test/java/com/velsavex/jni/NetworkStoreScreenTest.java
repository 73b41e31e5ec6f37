/*
 * Sets the ConnectivityManager shadow's network entries and checks SdkBridge.isNetworkAvailable.
 * It then reads the activity's started-intent queue for the settings and store intents, and
 * finally checks the requested orientation, the window's cutout mode and the decor view's system
 * UI flags on a started MainActivity.
 */
package com.velsavex.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import aa.b.c.SdkBridge;

import demo.Game;
import demo.MainActivity;
import demo.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Network state and settings, the store page, orientation and screen flags. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class NetworkStoreScreenTest {
    @Test
    public void networkStoreAndScreen() {
        MainActivity game = Game.start();
        ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, false));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, false));
        // With both mobile and Wi-Fi disconnected the answer is false; making only Wi-Fi connected
        // turns it true.
        assertFalse(SdkBridge.isNetworkAvailable());
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, true));
        assertTrue(SdkBridge.isNetworkAvailable());

        SdkBridge.setNetworkMethod();
        // getNextStartedActivity removes the intent it returns, so the next call sees the one from
        // jumpToHp.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(game).getNextStartedActivity().getAction());
        SdkBridge.jumpToHp();
        Intent store = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + game.getPackageName(), store.getDataString());

        SdkBridge.setOrientation("portrait");
        // The sensor variants are expected, so the device may still turn between the two portrait,
        // or the two landscape, directions.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, game.getRequestedOrientation());
        SdkBridge.setOrientation("landscape");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, game.getRequestedOrientation());

        SdkBridge.fullScreen(game);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                game.getWindow().getAttributes().layoutInDisplayCutoutMode);
        View decor = game.getWindow().getDecorView();
        // The flags are cleared first so the check proves that hideNavbar set them, and the mask
        // below ignores any other bits it may add.
        decor.setSystemUiVisibility(0);
        SdkBridge.hideNavbar(game);
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        assertEquals(flags, decor.getSystemUiVisibility() & flags);
    }

    /**
     * Builds a NetworkInfo with subtype 0 and isAvailable true; connected picks CONNECTED for both
     * the detailed and the plain state, and false picks DISCONNECTED for both.
     */
    private static NetworkInfo network(int type, boolean connected) {
        return ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }
}
