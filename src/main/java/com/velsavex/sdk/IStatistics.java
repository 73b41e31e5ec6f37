/*
 * Contract for a statistics plug-in: after setConfig and init it receives the full application and
 * activity lifecycle, plus every kind of event the SDK records: ad steps with or without details,
 * named events with a string, number or map value, and level progress.
 */
package com.velsavex.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.velsavex.configs.AdEventParameter;
import com.velsavex.configs.LevelStatus;
import com.velsavex.configs.StatisticsConfig;
import com.velsavex.configs.YouZhiAdType;
import com.velsavex.configs.YouzhiAdStatus;

import java.util.Map;

/**
 * Statistics plug-in, created by reflection from a statisticsConfig entry (public no-argument
 * constructor). setConfig comes right after creation. init receives the login listener, or null.
 */
public interface IStatistics {
    void setConfig(StatisticsConfig config);

    void init(Context context, ILoginListeners listeners);

    void doApplication(Context application);

    void doAttachBaseContext(Context context);

    /**
     * doOnEventObject takes values of any type, unlike the map form of eventWithNameAndValue,
     * which holds strings only.
     */
    void doOnEventObject(String key, Map<String, Object> map);

    void doOnConfigurationChanged(Configuration newConfig);

    void doOnTrimMemory();

    void doOnLowMemory();

    void doOnTerminate();

    void doDestroy();

    void doPause();

    void doResume();

    void doStart();

    void doStop();

    void doRestart();

    void doNewIntent(Intent intent);

    /**
     * eventAd and eventAdWithObj report the same kind-and-step pair; the second adds the unit id
     * and any error code and message.
     */
    void eventAd(YouZhiAdType adType, YouzhiAdStatus status);

    void eventAdWithObj(YouZhiAdType adType, YouzhiAdStatus status, AdEventParameter adEventParameter);

    void eventWithNameAndValue(String key, Map<String, String> value);

    void eventWithNameAndValue(String key, String value);

    void eventWithNameAndValue(String key, int value);

    void eventWithName(String key);

    void eventLevel(int level, LevelStatus status);
}
