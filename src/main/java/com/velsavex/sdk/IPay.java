/*
 * Contract for a pay plug-in: it receives its payConfig entry, application lifecycle events and
 * activity results, and it runs a purchase for each purchaseIntentReq, reporting the outcome
 * through the IPayListeners given to init.
 */
package com.velsavex.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.velsavex.configs.PayConfig;

/**
 * Pay plug-in, created by reflection from a payConfig entry (public no-argument constructor).
 * setConfig comes right after creation, before any other call.
 */
public interface IPay {
    void init(Context context, IPayListeners iPayListeners);

    void setConfig(PayConfig config);

    void doAttachBaseContext(Context context);

    void doApplication(Context context);

    void doOnConfigurationChanged(Configuration newConfig);

    void doOnTerminate();

    void doOnLowMemory();

    void doOnTrimMemory();

    /**
     * Activity results are forwarded so that a purchase flow which opens another activity can
     * finish.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * productInfo is the game's JSON request, e.g. {"pid":...,"token":...}.
     */
    void purchaseIntentReq(String productInfo);
}
