/*
 * Central table of event-name strings, so every caller of the statistics and analytics paths
 * spells an event the same way. Names join an ad-kind prefix (banner, intersititial, native,
 * native_mb, video) to a step suffix (request, request_success, request_error, show_success,
 * click_success), with _all variants in some groups. The values are compile-time constants, so
 * they are copied into each calling class when it is compiled, and a changed value reaches a
 * caller only when that caller is recompiled.
 */
package com.velsavex.configs;

/**
 * Event names of the ad flow. The top-level names go to JNIHelper.eventWithName (the statistics
 * SDK); the names in {@link key} go to Firebase Analytics and IAdListeners.sendEvent. A name is
 * the one the comment at its call site gives, otherwise the constant's own name. The spellings
 * (intersititial, banenr_call_all, intersititial_call_erro_all) are kept as the callers use them.
 */
public class AdEventConfig {
    /**
     * Banner group. Each value equals its constant's name, spelling included, so correcting a
     * spelling here changes the event name that is sent, not only the Java identifier.
     */
    public static final String banenr_call_all = "banenr_call_all";
    public static final String banner_call_error_all = "banner_call_error_all";
    public static final String banner_click_success = "banner_click_success";
    public static final String banner_error_all = "banner_error_all";
    public static final String banner_request = "banner_request";
    public static final String banner_request_all = "banner_request_all";
    public static final String banner_request_error = "banner_request_error";
    public static final String banner_request_success = "banner_request_success";
    public static final String banner_show_all = "banner_show_all";
    public static final String banner_show_error = "banner_show_error";
    public static final String banner_show_success = "banner_show_success";
    /**
     * Interstitial group. Unlike the banner group, three of its values (request, show_all,
     * show_success) are display texts rather than copies of the constant name, so they fall
     * outside the letters, digits and underscores that key values keep to; key holds the safe
     * forms that are sent to Firebase.
     */
    public static final String intersititial_call_all = "intersititial_call_all";
    public static final String intersititial_call_erro_all = "intersititial_call_erro_all";
    public static final String intersititial_click_success = "intersititial_click_success";
    public static final String intersititial_error_all = "intersititial_error_all";
    /** 广告-插屏：请求次数 (interstitial requests). */
    public static final String intersititial_request = "广告-插屏：请求次数";
    public static final String intersititial_request_all = "intersititial_request_all";
    public static final String intersititial_request_error = "intersititial_request_error";
    public static final String intersititial_request_success = "intersititial_request_success";
    public static final String intersititial_request_success_all = "intersititial_request_success_all";
    /** 广告-插屏:"展示" (any interstitial shown). */
    public static final String intersititial_show_all = "广告-插屏:展示";
    public static final String intersititial_show_error = "intersititial_show_error";
    /** 插屏:"展示成功" (interstitial shown successfully). */
    public static final String intersititial_show_success = "插屏:展示成功";
    /**
     * The native_ and native_mb_ groups each repeat the banner and interstitial step names under
     * their own prefix, so an event name shows which of the two groups it came from.
     */
    public static final String native_banner_click_success = "native_banner_click_success";
    public static final String native_banner_request = "native_banner_request";
    public static final String native_banner_request_error = "native_banner_request_error";
    public static final String native_banner_request_success = "native_banner_request_success";
    public static final String native_banner_show_success = "native_banner_show_success";
    public static final String native_intersititial_click_success = "native_intersititial_click_success";
    public static final String native_intersititial_request = "native_intersititial_request";
    public static final String native_intersititial_request_error = "native_intersititial_request_error";
    public static final String native_intersititial_request_success = "native_intersititial_request_success";
    public static final String native_intersititial_show_success = "native_intersititial_show_success";
    public static final String native_mb_banner_click_success = "native_mb_banner_click_success";
    public static final String native_mb_banner_request = "native_mb_banner_request";
    public static final String native_mb_banner_request_error = "native_mb_banner_request_error";
    public static final String native_mb_banner_request_success = "native_mb_banner_request_success";
    public static final String native_mb_banner_show_success = "native_mb_banner_show_success";
    public static final String native_mb_intersititial_click_success = "native_mb_intersititial_click_success";
    public static final String native_mb_intersititial_request = "native_mb_intersititial_request";
    public static final String native_mb_intersititial_request_error = "native_mb_intersititial_request_error";
    public static final String native_mb_intersititial_request_success = "native_mb_intersititial_request_success";
    public static final String native_mb_intersititial_show_success = "native_mb_intersititial_show_success";
    /**
     * Video group; video_reward is the only reward step in this table.
     */
    public static final String video_call_all = "video_call_all";
    public static final String video_call_error_all = "video_call_error_all";
    public static final String video_click_success = "video_click_success";
    public static final String video_error_all = "video_error_all";
    public static final String video_request = "video_request";
    public static final String video_request_error = "video_request_error";
    public static final String video_request_success = "video_request_success";
    public static final String video_reward = "video_reward";
    public static final String video_show_all = "video_show_all";
    public static final String video_show_error = "video_show_error";
    public static final String video_show_success = "video_show_success";

    /**
     * Event keys for Firebase Analytics and IAdListeners.sendEvent (letters, digits and
     * underscores only, as Firebase requires).
     */
    public static class key {
        /**
         * Same identifiers as the top-level interstitial names, so a caller picks the destination
         * by writing AdEventConfig.key.x instead of AdEventConfig.x; only intersititial_request
         * has a different value in the two places.
         */
        public static final String intersititial_click_success = "intersititial_click_success";
        public static final String intersititial_error_all = "intersititial_error_all";
        /**
         * Has no top-level twin; the top-level show-success value is a display text outside the
         * allowed characters.
         */
        public static final String intersititial_new_show_success = "intersititial_new_show_success";
        public static final String intersititial_request = "intersititial_request";
        public static final String intersititial_request_all = "intersititial_request_all";
        public static final String intersititial_request_error = "intersititial_request_error";
        public static final String intersititial_request_success = "intersititial_request_success";
        public static final String intersititial_show_error = "intersititial_show_error";
        /**
         * Native interstitial keys repeat the top-level native_ interstitial names with equal
         * values; key has no native_mb_ or banner names.
         */
        public static final String native_intersititial_click_success = "native_intersititial_click_success";
        public static final String native_intersititial_request = "native_intersititial_request";
        public static final String native_intersititial_request_error = "native_intersititial_request_error";
        public static final String native_intersititial_request_success = "native_intersititial_request_success";
    }
}
