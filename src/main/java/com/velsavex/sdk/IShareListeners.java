package com.velsavex.sdk;

/**
 * Implemented by the game and passed to SdkBridge.init; handed on to the ad and share plug-ins.
 */
public interface IShareListeners {
}
