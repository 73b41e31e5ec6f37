package com.velsavex.common;

/**
 * The host app's installed version and display name, read in JNIHelper.doAttachBaseContext.
 */
public class AppInfo {
    /**
     * The installed versionName.
     */
    public String version;
    /**
     * The app_name string resource.
     */
    public String name;
}
