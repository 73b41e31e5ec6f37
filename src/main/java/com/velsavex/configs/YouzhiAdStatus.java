/*
 * Matched by key, not by position, so each number must equal the AdStatus key it stands for;
 * renumbering one maps it to a different status there.
 */
package com.velsavex.configs;

/**
 * Step of an ad in an ad event. The statistics SDK's AdStatus carries the same keys; the two are
 * matched by key.
 */
public enum YouzhiAdStatus {
    REQUEST(1),
    REQUEST_SUCCESS(2),
    REQUEST_FAIL(3),
    SHOW_SUCCESS(4),
    SHOW_FAIL(5),
    CLICK(6),
    REWARD_SUCCESS(7),
    REWARD_FAIL(8),
    /**
     * The game asked for an ad of this kind.
     */
    AD_ID_REQUEST(9),
    AD_ID_REQUEST_SUCCESS(10),
    AD_ID_REQUEST_FAIL(11);

    public final int key;

    YouzhiAdStatus(int key) {
        this.key = key;
    }
}
