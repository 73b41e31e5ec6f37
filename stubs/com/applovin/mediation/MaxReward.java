// Stand-in for the AppLovin MAX SDK (com.applovin.*): a plain ad service for runs and tests.
package com.applovin.mediation;

/**
 * The reward handed to onUserRewarded; the project reads no member of it.
 */
public interface MaxReward {
}
