// Stand-in for the AppLovin MAX SDK (com.applovin.*): a plain ad service for runs and tests.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
