// Stand-in for the AppLovin MAX SDK (com.applovin.*): a plain ad service for runs and tests.
package com.applovin.sdk;

import java.util.HashMap;
import java.util.Map;

public class AppLovinSdkSettings {
    private final Map<String, String> extraParameters = new HashMap<>();

    /** Keeps the value; a later value for the same key replaces it. */
    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }
}
