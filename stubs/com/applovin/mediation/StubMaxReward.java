// Stand-in for the AppLovin MAX SDK (com.applovin.*): a plain ad service for runs and tests.
package com.applovin.mediation;

/** The reward of a finished rewarded ad: one unit, no label. */
public class StubMaxReward implements MaxReward {
    @Override
    public String toString() {
        return "MaxReward{amount=1}";
    }
}
