/*
 * doComplete reports a finished purchase and doFail a failed one, each with a message.
 */
package com.velsavex.sdk;

/**
 * Implemented by the game and passed to SdkBridge.init; the pay plug-in reports each purchase
 * result through it.
 */
public interface IPayListeners {
    void doComplete(String msg);

    void doFail(String msg);
}
