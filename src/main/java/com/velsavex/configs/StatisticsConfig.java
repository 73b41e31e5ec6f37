/*
 * Unlike in PayConfig and ShareConfig, id is a String here because it holds a service key, not a
 * number.
 */
package com.velsavex.configs;

/**
 * One entry of the "statisticsConfig" list in Configs.json (filled by Gson).
 */
public class StatisticsConfig {
    public String name;
    /**
     * Class name of the IStatistics implementation.
     */
    public String path;
    /**
     * The service's app key, e.g. the Umeng app key or the Tenjin API key.
     */
    public String id;
}
