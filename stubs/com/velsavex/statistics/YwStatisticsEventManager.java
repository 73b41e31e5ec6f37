// Stand-in for the maker's separate statistics SDK (com.velsavex.statistics): writes each event as
// one Log.i line under the tag "YwStatistics": "<methodName> <args separated by spaces>".
package com.velsavex.statistics;

import android.util.Log;

import com.velsavex.statistics.config.AdStatus;
import com.velsavex.statistics.config.AdType;
import com.velsavex.statistics.config.LevelStatus;
import com.velsavex.statistics.model.AdEventParameter;

import java.util.Map;
import java.util.TreeMap;

public class YwStatisticsEventManager {

    private static final String TAG = "YwStatistics";

    public static void eventWithName(String name) {
        Log.i(TAG, "eventWithName " + name);
    }

    public static void eventWithNameAndValue(String name, String value) {
        Log.i(TAG, "eventWithNameAndValue " + name + " " + value);
    }

    public static void eventWithNameAndValue(String name, int value) {
        Log.i(TAG, "eventWithNameAndValue " + name + " " + value);
    }

    /** The map is written as {k=v, ...} sorted by key. */
    public static void eventWithNameAndValue(String name, Map<?, ?> map) {
        String value = "null";
        if (map != null) {
            TreeMap<String, Object> sorted = new TreeMap<String, Object>();
            for (Map.Entry<?, ?> e : map.entrySet()) {
                sorted.put(String.valueOf(e.getKey()), e.getValue());
            }
            value = sorted.toString();
        }
        Log.i(TAG, "eventWithNameAndValue " + name + " " + value);
    }

    public static void eventAd(AdType type, AdStatus status) {
        Log.i(TAG, "eventAd " + type + " " + status);
    }

    /** The parameter is written as adId/code/msg/tag. */
    public static void eventAdWithObj(AdType type, AdStatus status, AdEventParameter obj) {
        String param = obj == null ? "null"
                : obj.getAdId() + "/" + obj.getCode() + "/" + obj.getMsg() + "/" + obj.getTag();
        Log.i(TAG, "eventAdWithObj " + type + " " + status + " " + param);
    }

    public static void eventLevel(int level, LevelStatus status) {
        Log.i(TAG, "eventLevel " + level + " " + status);
    }
}
