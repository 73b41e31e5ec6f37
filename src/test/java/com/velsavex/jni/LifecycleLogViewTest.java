/*
 * Drives SdkBridge's lifecycle entry points directly against a started MainActivity and checks
 * their effects through ShadowLog and JNIHelper.appwai. It then calls MyApplication's callbacks on
 * the TestApp instance, and finally turns the LogUtil overlay on and looks for a logged line among
 * the shown TextViews.
 */
package com.velsavex.jni;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import aa.b.c.SdkBridge;

import com.velsavex.common.LogUtil;

import demo.Game;
import demo.MainActivity;
import demo.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Lifecycle calls reach the plug-ins (Umeng session, appwai flag), the
 * application callbacks forward, and with show_ad_log_view LogUtil lines show in the LogView overlay.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class LifecycleLogViewTest {
    @Test
    public void lifecycleAndLogView() {
        MainActivity game = Game.start();
        // Game.start already resumed the activity, which forwards doResume; clearing the log makes
        // the onResume check below prove the direct call.
        ShadowLog.clear();
        SdkBridge.doPause();
        assertTrue(Game.logged("Umeng", "onPause"));
        SdkBridge.doStop();
        assertTrue(JNIHelper.appwai);
        SdkBridge.doResume();
        assertTrue(Game.logged("Umeng", "onResume"));
        // doStop sets appwai and doResume clears it, so the order stop, then resume, matters here.
        assertFalse(JNIHelper.appwai);

        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        app.onLowMemory();
        app.onConfigurationChanged(new Configuration(game.getResources().getConfiguration()));
        // These four calls have no assertions; the test only requires that they return without
        // throwing.
        app.onTerminate();

        // show_ad_log_view: a LogUtil line appears in the overlay on the current activity.
        View content = game.findViewById(android.R.id.content);
        // Checked before initLogView so that the later true can only come from the overlay.
        assertFalse(overlayShows(content, "isNetworkAvailable:"));
        LogUtil.initLogView(true);
        SdkBridge.isNetworkAvailable();
        Game.idle(1);
        assertTrue(overlayShows(content, "isNetworkAvailable:"));
    }

    private static boolean overlayShows(View root, String text) {
        for (TextView view : Game.shown(root, TextView.class)) {
            if (view.getText().toString().contains(text)) {
                return true;
            }
        }
        return false;
    }
}
