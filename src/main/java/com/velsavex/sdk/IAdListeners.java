/*
 * Callback path from the ad plug-in back to the game: outcomes go through doFail and doComplete,
 * analytics through sendEvent.
 */
package com.velsavex.sdk;

/**
 * Implemented by the game and passed to SdkBridge.init; the ad plug-in reports back through it.
 */
public interface IAdListeners {
    /**
     * adType names the ad, e.g. "Video"; msg says why it failed.
     */
    void doFail(String adType, String msg);

    /**
     * The ad of adType finished, e.g. "Video" once the reward is earned.
     */
    void doComplete(String adType);

    void sendEvent(String key, String value);
}
