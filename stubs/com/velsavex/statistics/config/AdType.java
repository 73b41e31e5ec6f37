// Stand-in for the maker's separate statistics SDK (com.velsavex.statistics): ad types, in the
// order of the project's com.velsavex.configs.YouZhiAdType (keys 1..7).
package com.velsavex.statistics.config;

public enum AdType {
    BANNER,
    INTERSTITIAL,
    NATIVE_BANNER,
    NATIVE_INTERSTITIAL,
    NATIVE_TEMPLATE_BANNER,
    NATIVE_TEMPLATE_INTERSTITIAL,
    REWARD_VIDEO
}
