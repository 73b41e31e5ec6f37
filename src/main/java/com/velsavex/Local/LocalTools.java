/*
 * Stores small key-value settings in the app's private SharedPreferences file named by PREFS_NAME,
 * through static getters and setters that all share the one preferences handle that creator sets
 * up. Every accessor dereferences that handle, so calling one before creator throws
 * NullPointerException.
 */
package com.velsavex.Local;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept on the device across launches, in one SharedPreferences file. creator must run
 * first (JNIHelper.init calls it). A key never stored reads as "false" (String), false, or 0.
 * Each setter writes through at once (commit), so the next read sees the new value.
 */
public class LocalTools {
    private static final String PREFS_NAME = "LocalTools";

    private static Context _context = null;
    private static SharedPreferences preferences = null;

    public static void creator(Context context) {
        // Keeps the application context rather than the one passed in, so the static field never
        // holds on to an activity after it is destroyed.
        _context = context.getApplicationContext();
        preferences = _context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getLocalDataStr(String key) {
        return preferences.getString(key, "false");
    }

    public static void setLocalDataStr(String key, String value) {
        // commit writes to disk synchronously on the calling thread before it returns; every
        // setter below does the same.
        preferences.edit().putString(key, value).commit();
    }

    public static boolean getLocalDataBool(String key) {
        return preferences.getBoolean(key, false);
    }

    public static void setLocalDataBool(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    public static int getLocalDataInt(String key) {
        return preferences.getInt(key, 0);
    }

    public static void setLocalDataInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }

    public static void setLocalDataLong(String key, long value) {
        preferences.edit().putLong(key, value).commit();
    }

    public static float getLocalDataFloat(String key) {
        return preferences.getFloat(key, 0f);
    }

    public static void setLocalDataFloat(String key, float value) {
        preferences.edit().putFloat(key, value).commit();
    }
}
