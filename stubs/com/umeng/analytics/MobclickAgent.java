// Stand-in for the Umeng SDK (com.umeng.*): writes each call to Logcat under the tag "Umeng" as the
// method name followed by its arguments (context arguments left out, maps as {k=v} sorted by key).
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class MobclickAgent {
    private static final String TAG = "Umeng";

    private MobclickAgent() {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        Log.i(TAG, "onEventObject " + eventId + " " + (map == null ? null : new TreeMap<>(map)));
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause");
    }
}
