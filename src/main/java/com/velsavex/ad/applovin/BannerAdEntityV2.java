/*
 * Abstract base for a banner ad unit: initAd binds it to the ApplovinAd, activity, unit id, list
 * index and view container, and the load and show calls come after that.
 */
package com.velsavex.ad.applovin;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * One configured banner unit; the banner twin of InterstitialAdEntityV2.
 */
public abstract class BannerAdEntityV2 {
    public abstract void initAd(ApplovinAd applovinAd, Activity activity, String id, int index, RelativeLayout container);

    public abstract void preLoadAd();

    public abstract void loadAd();

    public abstract void showAd();

    public abstract void hideAd();

    /**
     * Puts the already loaded ad on screen.
     */
    public abstract void showAdView();
}
