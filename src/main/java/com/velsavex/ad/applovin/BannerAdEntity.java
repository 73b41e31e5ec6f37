/*
 * Puts up to three banner implementations behind one show and hide pair. Each call goes to a
 * single kind by a fixed priority, so a unit with several kinds set only ever uses the first.
 */
package com.velsavex.ad.applovin;

/**
 * Holds one banner of one kind, one per entry of banner_configs. Each call goes to the first
 * non-null of default, native, native template, in that order. The native kinds are shown at the
 * size of the current banner location (ApplovinAd.showBanner sets it). With all three null, the
 * calls do nothing.
 */
public class BannerAdEntity {
    public DefaultBannerAdV2 defaultBannerAd = null;
    public NativeBannerAd nativeBannerAd = null;
    public NativeTemplateBannerAd nativeTemplateBannerAd = null;
    public String type = "default";
    public ApplovinAd applovinAd = null;

    public BannerAdEntity(ApplovinAd _applovinAd) {
        applovinAd = _applovinAd;
    }

    public void showAd() {
        if (defaultBannerAd != null) {
            defaultBannerAd.showAd();
        } else if (nativeBannerAd != null) {
            // Width and height are read from applovinAd on each call rather than stored here, so
            // they follow the most recently set banner location.
            nativeBannerAd.showAd(applovinAd.location_st_banner_width, applovinAd.location_banner_height);
        } else if (nativeTemplateBannerAd != null) {
            nativeTemplateBannerAd.showAd(applovinAd.location_st_banner_width, applovinAd.location_banner_height);
        }
    }

    /**
     * hideAd uses the same priority as showAd, so it always reaches the kind that showAd used.
     */
    public void hideAd() {
        if (defaultBannerAd != null) {
            defaultBannerAd.hideAd();
        } else if (nativeBannerAd != null) {
            nativeBannerAd.hideAd();
        } else if (nativeTemplateBannerAd != null) {
            nativeTemplateBannerAd.hideAd();
        }
    }
}
