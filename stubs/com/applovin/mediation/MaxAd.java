// Stand-in for the AppLovin MAX SDK (com.applovin.*): a plain ad service for runs and tests.
package com.applovin.mediation;

/**
 * A loaded ad. The stand-in's ads are {@link StubMaxAd}.
 */
public interface MaxAd {
    String getAdUnitId();

    MaxAdFormat getFormat();

    /** Revenue in USD, valid right after the load. */
    double getRevenue();

    String getNetworkName();

    String getPlacement();

    String getCreativeId();
}
