// Stand-in for the AppLovin MAX SDK (com.applovin.*): a plain ad service for runs and tests.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.StubAdService;

/**
 * loadAd posts onAdLoaded (isReady true until shown) or onAdLoadFailed. showAd of a ready ad
 * posts onAdDisplayed, onAdRevenuePaid, onAdHidden in that order; of an ad not ready,
 * onAdDisplayFailed.
 */
public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loadedAd;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void loadAd() {
        final MaxAd ad = StubAdService.fill(adUnitId, MaxAdFormat.INTERSTITIAL);
        StubAdService.post(new Runnable() {
            @Override
            public void run() {
                if (ad != null) {
                    loadedAd = ad;
                    if (listener != null) listener.onAdLoaded(ad);
                } else if (listener != null) {
                    listener.onAdLoadFailed(adUnitId, StubAdService.noFillError());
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
            final MaxAd failed = StubAdService.adFor(adUnitId, MaxAdFormat.INTERSTITIAL);
            StubAdService.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onAdDisplayFailed(failed, StubAdService.notReadyError());
                }
            });
            return;
        }
        loadedAd = null;
        StubAdService.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdDisplayed(ad);
            }
        });
        StubAdService.post(new Runnable() {
            @Override
            public void run() {
                if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
            }
        });
        StubAdService.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdHidden(ad);
            }
        });
    }
}
