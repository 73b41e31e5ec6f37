/*
 * Robolectric test of the merged local configuration that SdkBridge exposes. It starts the demo
 * game and waits for SDK initialisation, then checks that Configs.json values and channel defaults
 * are present. It also checks that host writes through setLocalConfig change nothing, and that the
 * yz_debug_log key overrides the host's log switch until that key is removed.
 */
package aa.b.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velsavex.jni.JNIHelper;

import demo.Game;
import demo.TestApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** Local config: getLocalConfig, setLocalConfig, isLog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class LocalConfigTest {
    private static final String LOG_TAG = "[YouzhiAdvertiseSDK]";

    /** True when a LogUtil debug line is written (isNetworkAvailable logs one). */
    private static boolean debugLineWritten() {
        // Clearing the shadow log first means the check sees only the line written by this one
        // call.
        ShadowLog.clear();
        SdkBridge.isNetworkAvailable();
        return Game.logged(LOG_TAG, "isNetworkAvailable:");
    }

    @Test
    public void mergedConfigAndLogSwitch() throws Exception {
        Game.start();
        // The merged config is read only after JNIHelper.ywIsInit turns true, because the
        // assertions below depend on it being complete.
        Game.waitFor(() -> JNIHelper.ywIsInit);

        // Configs.json keys plus the channel defaults.
        String text = SdkBridge.getLocalConfig();
        JSONObject config = new JSONObject(text);
        assertEquals("demo_remove_ads", config.getString("remove_ad_pid"));
        assertEquals(18, config.getInt("banner_refresh_time"));
        assertEquals("ApplovinAd", config.getString("adName"));
        assertEquals(config.getString("yw_app_id"), config.getString("app_id"));

        // The new SDK takes no config from the host.
        SdkBridge.setLocalConfig("{\"banner_refresh_time\":99,\"host_key\":1}");
        // Comparing the whole string proves that neither the overridden banner_refresh_time nor
        // the new host_key reached the config.
        assertEquals(text, SdkBridge.getLocalConfig());

        // yz_debug_log is set: the host's flag is ignored.
        SdkBridge.isLog(false);
        assertTrue(debugLineWritten());

        // Without the key the host's flag decides (put(key, null) removes a key in org.json).
        JNIHelper.setLocalConfigStr("yz_debug_log", null);
        assertFalse(new JSONObject(SdkBridge.getLocalConfig()).has("yz_debug_log"));
        SdkBridge.isLog(false);
        assertFalse(debugLineWritten());
    }
}
