/*
 * Fields map by name to the JSON keys; a missing key leaves its field null.
 */
package com.velsavex.configs;

/**
 * One entry of the "pushConfig" list in Configs.json (filled by Gson).
 */
public class PushConfig {
    public String name;
    /**
     * Class name of the IPush implementation.
     */
    public String path;
}
