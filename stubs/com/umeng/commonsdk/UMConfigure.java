// Stand-in for the Umeng SDK (com.umeng.*): writes each call to Logcat under the tag "Umeng" as the
// method name followed by its arguments (context arguments left out, maps as {k=v} sorted by key).
package com.umeng.commonsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static final String TAG = "Umeng";

    private UMConfigure() {
    }

    public static void preInit(Context context, String appKey, String channel) {
        Log.i(TAG, "preInit " + appKey + " " + channel);
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i(TAG, "init " + appKey + " " + channel + " " + deviceType + " " + pushSecret);
    }

    /** There is no OAID here: the listener gets "" on the main looper. */
    public static void getOaid(Context context, final OnGetOaidListener listener) {
        Log.i(TAG, "getOaid");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onGetOaid("");
            }
        });
    }
}
