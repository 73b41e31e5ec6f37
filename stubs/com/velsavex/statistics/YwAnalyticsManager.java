// Stand-in for the maker's separate statistics SDK (com.velsavex.statistics): fetches the app's
// remote config through the project's AdParamUtil.requestConfig and gives the device info.
package com.velsavex.statistics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.velsavex.jni.AdParamUtil;
import com.velsavex.jni.JNIHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class YwAnalyticsManager {

    private static final String TAG = "YwStatistics";

    private static boolean debug = false;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
        log("setDebug " + isDebug);
    }

    /**
     * Answers on the main looper: onSuccess with the config as JSON, onFail with a message when
     * the request fails or the body is not a JSON object.
     */
    public static void getSDKConfig(final Callback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        Context context = YwStatisticsConfigure.getContext();
        log("getSDKConfig app_id=" + YwStatisticsConfigure.getAppId()
                + " channel=" + YwStatisticsConfigure.getChannel());
        AdParamUtil.requestConfig(context, new AdParamUtil.RequestListener() {
            @Override
            public void onSuccess(String returnContent) {
                try {
                    final JSONObject json = new JSONObject(returnContent);
                    log("getSDKConfig success " + returnContent);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(json);
                        }
                    });
                } catch (JSONException e) {
                    final String msg = "config parse error: " + e.getMessage();
                    log("getSDKConfig fail " + msg);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFail(msg);
                        }
                    });
                }
            }

            @Override
            public void onFail(int code) {
                final String msg = "config request failed, code=" + code;
                log("getSDKConfig fail " + msg);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFail(msg);
                    }
                });
            }
        });
    }

    public static JSONObject getDeviceInfo() {
        String info = JNIHelper.getDeviceInfo(YwStatisticsConfigure.getContext());
        log("getDeviceInfo " + info);
        try {
            return new JSONObject(info);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static void log(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }
}
