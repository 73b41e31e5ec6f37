// Stand-in for the AppLovin MAX SDK (com.applovin.*): a plain ad service for runs and tests.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.StubAdService;
import com.applovin.mediation.StubMaxAd;

/**
 * loadAd(view) posts onNativeAdLoaded(view filled with the ad, ad) and then onAdRevenuePaid(ad);
 * loadAd() does the same with a new template view; a no-fill unit posts onNativeAdLoadFailed.
 * A click on the delivered view calls onNativeAdClicked.
 */
public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxAdRevenueListener revenueListener;
    private MaxNativeAdListener nativeAdListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.nativeAdListener = listener;
    }

    /** A template ad: the loader makes the view. */
    public void loadAd() {
        load(null);
    }

    public void loadAd(MaxNativeAdView view) {
        load(view);
    }

    private void load(final MaxNativeAdView givenView) {
        // The ad is picked here, at call time, by StubAdService.fill rather than by a network
        // request as in the real SDK; only the callbacks are posted.
        final StubMaxAd ad = StubAdService.fill(adUnitId, MaxAdFormat.NATIVE);
        StubAdService.post(new Runnable() {
            @Override
            public void run() {
                if (ad == null) {
                    if (nativeAdListener != null) {
                        nativeAdListener.onNativeAdLoadFailed(adUnitId, StubAdService.noFillError());
                    }
                    return;
                }
                MaxNativeAdView view = givenView;
                if (view == null) {
                    view = new MaxNativeAdView(ad, context);
                } else {
                    view.render(ad);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (nativeAdListener != null) nativeAdListener.onNativeAdClicked(ad);
                    }
                });
                if (nativeAdListener != null) nativeAdListener.onNativeAdLoaded(view, ad);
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

    /** Nothing is held for a loaded ad here, so there is nothing to free. */
    public void destroy(MaxAd ad) {
    }

    /** The loader holds nothing but its listeners, so there is nothing to free. */
    public void destroy() {
    }
}
