// Stand-in for the AppLovin MAX SDK (com.applovin.*): a plain ad service for runs and tests.
package com.applovin.mediation;

/**
 * The stand-in's ad: network "AppLovin", placement "default", the unit's revenue at load time,
 * and the texts a native ad view shows.
 */
public class StubMaxAd implements MaxAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    private final double revenue;
    private final String creativeId;

    public StubMaxAd(String adUnitId, MaxAdFormat format, double revenue, String creativeId) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.revenue = revenue;
        this.creativeId = creativeId;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public MaxAdFormat getFormat() {
        return format;
    }

    @Override
    public double getRevenue() {
        return revenue;
    }

    @Override
    public String getNetworkName() {
        return "AppLovin";
    }

    @Override
    public String getPlacement() {
        return "default";
    }

    @Override
    public String getCreativeId() {
        return creativeId;
    }

    public String getTitle() {
        return "Stand-in ad";
    }

    public String getBody() {
        return "Ad unit " + adUnitId;
    }

    public String getAdvertiser() {
        return "AppLovin";
    }

    public String getCallToAction() {
        return "Install";
    }

    @Override
    public String toString() {
        return "MaxAd{adUnitId=" + adUnitId + ", format=" + format.getLabel() + ", revenue=" + revenue
                + ", creativeId=" + creativeId + "}";
    }
}
