/*
 * Typed subset of the merged config: Gson fills each public field from the key of the same name
 * and leaves a field null when its key is absent, so every list here may be null when its section
 * is missing.
 */
package com.velsavex.configs;

import java.util.List;

/**
 * The SDK's own view of Configs.json, filled by Gson from the merged local config, so each field
 * name is the JSON key it is read from. Keys not named here stay in the JSON config only.
 */
public class SdkConfig {
    /**
     * Name of the ad plug-in, e.g. "ApplovinAd"; also the log tag used throughout the SDK.
     */
    public String adName;
    public String channel;
    public String yw_app_id;
    /**
     * The installed versionName, written into the config before the conversion.
     */
    public String version;
    /**
     * Class name of the ad plug-in that is created by reflection.
     */
    public String ad_class_path;
    public List<PayConfig> payConfig;
    public List<PushConfig> pushConfig;
    public List<StatisticsConfig> statisticsConfig;
    public List<LoginConfig> loginConfig;
    public List<ShareConfig> shareConfig;
}
