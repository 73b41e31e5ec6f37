/*
 * Because key - 1 must equal the position, a new kind must be appended with the next key, e.g. 8
 * after REWARD_VIDEO.
 */
package com.velsavex.configs;

/**
 * Kind of ad in an ad event. key is 1-based in declaration order; the statistics SDK's AdType
 * lists the same kinds in the same order (AdType.values()[key - 1]).
 */
public enum YouZhiAdType {
    BANNER(1),
    INTERSTITIAL(2),
    NATIVE_BANNER(3),
    NATIVE_INTERSTITIAL(4),
    NATIVE_TEMPLATE_BANNER(5),
    NATIVE_TEMPLATE_INTERSTITIAL(6),
    REWARD_VIDEO(7);

    public final int key;

    YouZhiAdType(int key) {
        this.key = key;
    }
}
