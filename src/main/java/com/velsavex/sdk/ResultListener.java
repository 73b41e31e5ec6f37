/*
 * Callback pair that tells the host whether SDK start-up succeeded, with the configuration passed
 * either way.
 */
package com.velsavex.sdk;

import org.json.JSONObject;

/**
 * Outcome of JNIHelper.InitYouWanSDK; both callbacks receive the current merged config.
 */
public interface ResultListener {
    void onSuccess(JSONObject config);

    void onFail(JSONObject config);
}
