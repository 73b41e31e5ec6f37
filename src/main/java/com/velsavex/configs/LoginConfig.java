/*
 * Field names must match the JSON keys that Gson reads them from.
 */
package com.velsavex.configs;

/**
 * One entry of the "loginConfig" list in Configs.json (filled by Gson).
 */
public class LoginConfig {
    public String name;
    /**
     * Class name of the ILogin implementation.
     */
    public String path;
}
