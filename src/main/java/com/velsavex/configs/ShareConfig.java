/*
 * The int id is matched against the manifest's Shares list; an absent id reads as 0.
 */
package com.velsavex.configs;

/**
 * One entry of the "shareConfig" list in Configs.json (filled by Gson). It is used only when its
 * id is listed in the manifest meta-data "Shares".
 */
public class ShareConfig {
    public String name;
    /**
     * Class name of the IShare implementation.
     */
    public String path;
    public int id;
}
