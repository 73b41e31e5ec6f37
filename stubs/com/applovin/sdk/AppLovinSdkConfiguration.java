// Stand-in for the AppLovin MAX SDK (com.applovin.*): a plain ad service for runs and tests.
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
    /** The country of the device locale. */
    String getCountryCode();
}
