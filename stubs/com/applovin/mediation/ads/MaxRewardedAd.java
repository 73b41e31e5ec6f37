// Stand-in for the AppLovin MAX SDK (com.applovin.*): a plain ad service for runs and tests.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.StubAdService;
import com.applovin.mediation.StubMaxReward;

import java.util.HashMap;
import java.util.Map;

/**
 * One instance per ad unit. loadAd as for interstitials; showAd of a ready ad posts
 * onAdDisplayed, onAdRevenuePaid, onRewardedVideoStarted, onRewardedVideoCompleted,
 * onUserRewarded, onAdHidden in that order.
 */
public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();

    private final String adUnitId;
    private MaxRewardedAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loadedAd;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = instances.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            instances.put(adUnitId, ad);
        }
        return ad;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void loadAd() {
        final MaxAd ad = StubAdService.fill(adUnitId, MaxAdFormat.REWARDED);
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
            final MaxAd failed = StubAdService.adFor(adUnitId, MaxAdFormat.REWARDED);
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
                if (listener != null) listener.onRewardedVideoStarted(ad);
            }
        });
        StubAdService.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onRewardedVideoCompleted(ad);
            }
        });
        StubAdService.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onUserRewarded(ad, new StubMaxReward());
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
