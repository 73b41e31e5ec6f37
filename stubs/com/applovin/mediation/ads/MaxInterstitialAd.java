// Stand-in for the AppLovin MAX SDK (com.applovin.*): a plain ad service for runs and tests.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;

/**
 * loadAd posts onAdLoaded (isReady true until shown) or onAdLoadFailed. showAd of a ready ad
 * posts onAdDisplayed, onAdRevenuePaid, onAdHidden in that order; of an ad not ready,
 * onAdDisplayFailed.
 */
public class MaxInterstitialAd extends StubFullscreenAd {
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId, MaxAdFormat.INTERSTITIAL);
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    @Override
    MaxAdListener listener() {
        return listener;
    }
}
