/*
 * Represents one interstitial slot in ApplovinAd's configured list, holding a default, native or
 * native-template ad. Each call forwards to the first non-null of those three in that fixed order,
 * and does nothing when all are null. preLoadAd either preloads this slot's ad or, when the slot
 * is not marked for preloading, asks the owner to preload starting from the next index.
 */
package com.velsavex.ad.applovin;

public class IntersitialAdEntity {
    public DefaultIntersititialAd defaultIntersitialAd = null;
    public NativeIntersititialAd nativeIntersititialAd = null;
    public NativeTemplateInterstitialAd nativeTemplateInterstitialAd = null;
    public String type = "default";
    /**
     * Position of this slot in the owner's list; preLoadAd passes index + 1 to skip to the
     * following slot.
     */
    public int index;
    public boolean is_preload = false; //是否是预加载
    public ApplovinAd applovinAd = null;

    public IntersitialAdEntity(ApplovinAd _applovinAd){
        applovinAd = _applovinAd;
    }

    public void preLoadAd(){
        // Only slots marked for preloading load their own ad; the others defer to the owner's
        // config-driven preload.
        if (is_preload){
            if (defaultIntersitialAd != null) {
                defaultIntersitialAd.preLoadAd();
            } else if (nativeIntersititialAd != null) {
                nativeIntersititialAd.preLoadAd();
            } else if (nativeTemplateInterstitialAd != null) {
                nativeTemplateInterstitialAd.preLoadAd();
            }
        }else{
            applovinAd.preLoadIntersitialAdByConfigs(index+1);
        }
    }

    public void loadAd(){
        if (defaultIntersitialAd != null) {
            defaultIntersitialAd.loadAd();
        } else if (nativeIntersititialAd != null) {
            nativeIntersititialAd.loadAd();
        } else if (nativeTemplateInterstitialAd != null) {
            nativeTemplateInterstitialAd.loadAd();
        }
    }

    public void showAd(){
        if (defaultIntersitialAd != null) {
            defaultIntersitialAd.showAd();
        } else if (nativeIntersititialAd != null) {
            nativeIntersititialAd.showAd();
        } else if (nativeTemplateInterstitialAd != null) {
            nativeTemplateInterstitialAd.showAd();
        }
    }

    public void hideAd(){
        if (defaultIntersitialAd != null) {
            defaultIntersitialAd.hideAd();
        } else if (nativeIntersititialAd != null) {
            nativeIntersititialAd.hideAd();
        } else if (nativeTemplateInterstitialAd != null) {
            nativeTemplateInterstitialAd.hideAd();
        }
    }

    public void showAd(int width, int height) {

    }
}
