// Stand-in for the AppLovin MAX SDK (com.applovin.*): a plain ad service for runs and tests.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.StubAdService;

/**
 * What interstitial and rewarded ads share. loadAd posts onAdLoaded (isReady true until shown) or
 * onAdLoadFailed. showAd of a ready ad posts onAdDisplayed, onAdRevenuePaid, the subclass's
 * callbacks, then onAdHidden; of an ad not ready, onAdDisplayFailed.
 */
abstract class StubFullscreenAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loadedAd;

    StubFullscreenAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    abstract MaxAdListener listener();

    /** Posts the callbacks between the impression and onAdHidden. */
    void shown(MaxAd ad) {
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void loadAd() {
        final MaxAd ad = StubAdService.fill(adUnitId, format);
        StubAdService.post(new Runnable() {
            @Override
            public void run() {
                if (ad != null) {
                    loadedAd = ad;
                    if (listener() != null) listener().onAdLoaded(ad);
                } else if (listener() != null) {
                    listener().onAdLoadFailed(adUnitId, StubAdService.noFillError());
                }
            }
        });
    }

    public boolean isReady() {
        return loadedAd != null;
    }

    public void showAd() {
        final MaxAd ad = loadedAd;
        if (ad == null) {
            final MaxAd failed = StubAdService.adFor(adUnitId, format);
            StubAdService.post(new Runnable() {
                @Override
                public void run() {
                    if (listener() != null) listener().onAdDisplayFailed(failed, StubAdService.notReadyError());
                }
            });
            return;
        }
        loadedAd = null;
        StubAdService.post(new Runnable() {
            @Override
            public void run() {
                if (listener() != null) listener().onAdDisplayed(ad);
                if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
            }
        });
        shown(ad);
        StubAdService.post(new Runnable() {
            @Override
            public void run() {
                if (listener() != null) listener().onAdHidden(ad);
            }
        });
    }
}
