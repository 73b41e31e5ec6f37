/*
 * A single-method callback, so a lambda can implement it.
 */
package com.velsavex.sdk;

/**
 * Set by the host in JNIHelper.gameBoxListeners; a tap on the game-box button calls it.
 */
public interface GameBoxListeners {
    void backToGameBox();
}
