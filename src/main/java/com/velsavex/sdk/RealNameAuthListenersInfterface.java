/*
 * Callback contract through which the game's real-name verification input reaches host code.
 */
package com.velsavex.sdk;

/**
 * Set by the host in SdkBridge.realNameAuthListenersInfterface; SdkBridge.postRealNameAuth hands
 * it the entered fields unchanged.
 */
public interface RealNameAuthListenersInfterface {
    void doPost(String idCard, String realName);
}
