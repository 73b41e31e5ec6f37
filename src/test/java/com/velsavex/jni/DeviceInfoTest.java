/*
 * Reads getDeviceInfo as JSON, compares its fields with the package name, Build.MODEL and the
 * locale, and checks that oaid is present.
 */
package com.velsavex.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import aa.b.c.SdkBridge;

import demo.Game;
import demo.MainActivity;
import demo.TestApp;

import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** getDeviceInfo answers the device fields as JSON. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "fr-rCA")
public class DeviceInfoTest {
    @Test
    public void deviceInfoJson() throws Exception {
        MainActivity game = Game.start();
        JSONObject info = new JSONObject(SdkBridge.getDeviceInfo());
        assertEquals(game.getPackageName(), info.getString("PKG"));
        assertEquals(Build.MODEL, info.getString("MODEL"));
        // The fr-rCA qualifier on the class makes the default language fr.
        assertEquals(Locale.getDefault().getLanguage(), info.getString("Language"));
        assertTrue(info.has("oaid"));
        // The same qualifier sets region CA, which reaches the country field.
        assertEquals("CA", info.getString("country"));
    }
}
