/*
 * Abstract base for one interstitial unit, holding the state the ranking reads. Because the score
 * is revenue times the weight, a unit with revenue 0.004 and ecpm_discount 0.5 scores 0.002 and
 * loses to an unweighted unit at 0.003; a weight above 1.0 favours its unit instead.
 */
package com.velsavex.ad.applovin;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;

/**
 * One configured interstitial unit in the bidding round of ApplovinAd: each loaded unit is ranked
 * by loadedMaxAd's revenue times ecpm_discount, and the best one is shown with showAdView.
 */
public abstract class InterstitialAdEntityV2 {
    /**
     * The ad from the latest successful load.
     */
    public MaxAd loadedMaxAd;
    /**
     * Weight of this unit's revenue in the ranking, from the config (1.0 when not set).
     */
    public double ecpm_discount = 1.0;
    /**
     * Whether this unit loads ahead of a round, in preLoadIntersitialAdByConfigsV2 (config
     * is_preload); when false it loads only when a round asks it to show.
     */
    public boolean openPreload = true;

    /**
     * initAd must run before the load and show calls, as for the other unit kinds; index is the
     * unit's place in its config list.
     */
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
