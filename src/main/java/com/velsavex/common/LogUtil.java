/*
 * Gates logging behind two static switches. initLog decides whether debug, info and erro write to
 * logcat under one fixed tag, with the caller's tag folded into the message. initLogView decides
 * whether each message is also shown through LogView on JNIHelper.currentActivity. The two
 * switches are independent, so on-screen output works even when logcat output is off. Every entry
 * point catches its own exceptions, so a logging call never interrupts the caller.
 */
package com.velsavex.common;

import android.util.Log;

import com.velsavex.jni.JNIHelper;

public class LogUtil {
    private static final String TAG = "[YouzhiAdvertiseSDK]";
    /**
     * Starts false, so nothing reaches logcat until initLog(true) is called.
     */
    private static Boolean _isLog = false;

    private static boolean show_log_view = false;

    public static void initLog(Boolean isLog) {
        try {
            LogUtil._isLog = isLog;
            if (isLog) {
                Log.w(TAG, "debug: 日志开启....");
            } else {
                Log.w(TAG, "release: 日志关闭....");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initLogView(boolean logView) {
        show_log_view = logView;
    }

    /**
     * Arguments are concatenated with no separator and written at warning level. For example,
     * debug("A", "x=", 3) logs "A：x=3".
     */
    public static void debug(String tag, Object... msgs) {
        try {
            if (_isLog) {
                StringBuilder builder = new StringBuilder();
                builder.append(tag).append("：");
                for (Object t : msgs) {
                    builder.append(t);
                }
                Log.w(LogUtil.TAG, builder.toString());
            }
            showLogView(tag, msgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * LogView receives the tag and the raw argument array, not the formatted string, and only
     * while show_log_view is true.
     */
    private static void showLogView(String tag, Object... msgs) {
        StringBuilder builder = new StringBuilder();
        builder.append(tag).append("：");
        for (Object t : msgs) {
            builder.append(t);
        }

        if (show_log_view) {
            LogView.getInstance(JNIHelper.currentActivity).showLog(tag, msgs);
        }
    }

    /**
     * The tag is framed as =====tag===== instead of being followed by a colon, and the message is
     * written at info level.
     */
    public static void info(String tag, Object... msgs) {

        try {
            if (_isLog) {
                StringBuilder builder = new StringBuilder();
                builder.append("=====" + tag + "=====");
                for (Object t : msgs) {
                    builder.append(t);
                }
                Log.i(LogUtil.TAG, builder.toString());
            }
            showLogView(tag, msgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same framing as info but writes at error level; on-screen display still depends
     * only on initLogView.
     */
    public static void erro(String tag, Object... msgs) {
        try {
            if (_isLog) {
                StringBuilder builder = new StringBuilder();
                builder.append("=====" + tag + "=====");
                for (Object t : msgs) {
                    builder.append(t);
                }
                Log.e(LogUtil.TAG, builder.toString());
            }
            showLogView(tag, msgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
