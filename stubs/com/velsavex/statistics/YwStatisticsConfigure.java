// Stand-in for the maker's separate statistics SDK (com.velsavex.statistics): keeps the context,
// app id and channel that YwAnalyticsManager works with.
package com.velsavex.statistics;

import android.content.Context;

public class YwStatisticsConfigure {

    private static Context context;
    private static String appId;
    private static String channel;

    /**
     * The caller passes false as the last argument; what it switches is not known from the
     * callers, so the stand-in does not use it.
     */
    public static void init(Context ctx, String appId, String channel, boolean flag) {
        init(ctx, appId, channel);
    }

    public static void init(Context ctx, String appId, String channel) {
        Context app = ctx.getApplicationContext();
        YwStatisticsConfigure.context = app != null ? app : ctx;
        YwStatisticsConfigure.appId = appId;
        YwStatisticsConfigure.channel = channel;
    }

    static Context getContext() {
        return context;
    }

    static String getAppId() {
        return appId;
    }

    static String getChannel() {
        return channel;
    }
}
