/*
 * Common contract for ad units of every kind, so callers drive banners, interstitials and icons
 * through the same init, preload, load, show and hide calls; a kind that needs a size takes it
 * through the two-argument showAd.
 */
package com.velsavex.ad.applovin;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * One configured ad unit of one kind (banner, interstitial or icon). initAd comes first; index is
 * the unit's position in its config list, and container is the layer its views go into.
 */
public interface BaseAdEntity {
    void initAd(ApplovinAd applovinAd, Activity activity, String id, int index, RelativeLayout container);

    void preLoadAd();

    void loadAd();

    void showAd();

    /**
     * Shows the ad at this size in dp.
     */
    void showAd(int width, int height);

    void hideAd();
}
