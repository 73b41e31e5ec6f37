// Stand-in for the GameAnalytics SDK (com.gameanalytics.sdk): writes each call to Logcat under the
// tag "GameAnalytics" as the method name followed by its arguments (context arguments left out).
package com.gameanalytics.sdk;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

public class GameAnalytics {
    private static final String TAG = "GameAnalytics";

    private GameAnalytics() {
    }

    public static void initialize(Activity activity, String gameKey, String secretKey) {
        Log.i(TAG, "initialize " + gameKey + " " + secretKey);
    }

    public static void addAdEvent(GAAdAction adAction, GAAdType adType, String adSdkName, String adPlacement) {
        Log.i(TAG, "addAdEvent " + adAction + " " + adType + " " + adSdkName + " " + adPlacement);
    }

    public static void addImpressionMaxEvent(String sdkVersion, JSONObject impressionData) {
        Log.i(TAG, "addImpressionMaxEvent " + sdkVersion + " " + impressionData);
    }
}
