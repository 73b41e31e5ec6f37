// Stand-in for the AppLovin MAX SDK (com.applovin.*): a plain ad service for runs and tests.
package com.applovin.sdk;

public class AppLovinSdkSettings {
    /** Nothing in the stand-in depends on these parameters (its ads never retry by themselves). */
    public void setExtraParameter(String key, String value) {
    }
}
