/*
 * Gson reads each field from the JSON key of the same name; an id missing from the JSON stays 0.
 */
package com.velsavex.configs;

/**
 * One entry of the "payConfig" list in Configs.json (filled by Gson).
 */
public class PayConfig {
    /**
     * Key of the plug-in; a later entry with the same name replaces an earlier one.
     */
    public String name;
    /**
     * Class name of the IPay implementation.
     */
    public String path;
    public int id;
}
