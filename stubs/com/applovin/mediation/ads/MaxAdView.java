// Stand-in for the AppLovin MAX SDK (com.applovin.*): a plain ad service for runs and tests.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.StubAdService;

/**
 * A banner view. loadAd posts onAdLoaded and then onAdRevenuePaid (the impression), or
 * onAdLoadFailed. It never refreshes by itself, so extra parameters and stopAutoRefresh change
 * nothing.
 */
public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void loadAd() {
        final MaxAd ad = StubAdService.fill(adUnitId, MaxAdFormat.BANNER);
        StubAdService.post(new Runnable() {
            @Override
            public void run() {
                if (ad != null) {
                    if (listener != null) listener.onAdLoaded(ad);
                } else if (listener != null) {
                    listener.onAdLoadFailed(adUnitId, StubAdService.noFillError());
                }
            }
        });
        if (ad != null) {
            StubAdService.post(new Runnable() {
                @Override
                public void run() {
                    if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
                }
            });
        }
    }

    public void setExtraParameter(String key, String value) {
    }

    public void stopAutoRefresh() {
    }
}
