// Stand-in for the maker's separate statistics SDK (com.velsavex.statistics): an uncaught-exception
// handler that logs the crash and hands it on to the handler that was there before.
package com.velsavex.statistics;

import android.content.Context;
import android.util.Log;

public class YwCrashExceptionManager {

    private static final String TAG = "YwStatistics";

    private static YwCrashExceptionManager instance;

    private Thread.UncaughtExceptionHandler previous;

    private final Thread.UncaughtExceptionHandler handler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            Log.e(TAG, "crash in thread " + t.getName(), e);
            if (previous != null) {
                previous.uncaughtException(t, e);
            }
        }
    };

    public static synchronized YwCrashExceptionManager getIntance() {
        if (instance == null) {
            instance = new YwCrashExceptionManager();
        }
        return instance;
    }

    /**
     * Installs the handler; when it is already the default one nothing changes, so it never
     * hands a crash on to itself.
     */
    public synchronized void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current == handler) {
            return;
        }
        previous = current;
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }
}
