// Stand-in for the AppLovin MAX SDK (com.applovin.*): a plain ad service for runs and tests.
package com.applovin.sdk;

import android.content.Context;

import com.applovin.mediation.StubAdService;

import java.util.Locale;

public class AppLovinSdk {
    public static final String VERSION = "11.0.0-standin";

    private static AppLovinSdk instance;

    private final Context context;
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private final AppLovinSdkConfiguration configuration;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration config);
    }

    private AppLovinSdk(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        configuration = new AppLovinSdkConfiguration() {
            @Override
            public String getCountryCode() {
                // The country comes from the device locale here, whereas the real configuration
                // gives the country that the AppLovin service found for the user.
                Locale locale = AppLovinSdk.this.context.getResources().getConfiguration().getLocales().get(0);
                return (locale != null ? locale : Locale.getDefault()).getCountry();
            }
        };
    }

    public static AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk(context);
        }
        return instance;
    }

    /** The stand-in is its own mediation, so the provider changes nothing. */
    public void setMediationProvider(String provider) {
    }

    /**
     * Every listener passed here gets onSdkInitialized once, posted on the main looper, also when
     * the SDK was initialised before.
     */
    public void initializeSdk(final SdkInitializationListener listener) {
        StubAdService.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSdkInitialized(configuration);
                }
            }
        });
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public AppLovinSdkConfiguration getConfiguration() {
        return configuration;
    }

    // Control methods for the example and the tests.

    /** Marks an ad unit as no-fill (its loads fail with code 204) or as filling again. */
    public static void setNoFill(String adUnitId, boolean noFill) {
        StubAdService.setNoFill(adUnitId, noFill);
    }

    /** The revenue in USD that ads of this unit carry from their load on (default 0). */
    public static void setRevenue(String adUnitId, double revenue) {
        StubAdService.setRevenue(adUnitId, revenue);
    }
}
