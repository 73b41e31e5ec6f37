// Stand-in for the AppLovin MAX SDK (com.applovin.*): a plain ad service for runs and tests.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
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
public class MaxRewardedAd extends StubFullscreenAd {
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();

    private MaxRewardedAdListener listener;

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId, MaxAdFormat.REWARDED);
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

    @Override
    MaxAdListener listener() {
        return listener;
    }

    @Override
    void shown(final MaxAd ad) {
        StubAdService.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoStarted(ad);
                    listener.onRewardedVideoCompleted(ad);
                    listener.onUserRewarded(ad, new StubMaxReward());
                }
            }
        });
    }
}
