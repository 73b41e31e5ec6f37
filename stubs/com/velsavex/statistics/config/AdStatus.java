// Stand-in for the maker's separate statistics SDK (com.velsavex.statistics): ad statuses, with the
// keys of the project's com.velsavex.configs.YouzhiAdStatus.
package com.velsavex.statistics.config;

public enum AdStatus {
    REQUEST(1),
    REQUEST_SUCCESS(2),
    REQUEST_FAIL(3),
    SHOW_SUCCESS(4),
    SHOW_FAIL(5),
    CLICK(6),
    REWARD_SUCCESS(7),
    REWARD_FAIL(8),
    AD_ID_REQUEST(9),
    AD_ID_REQUEST_SUCCESS(10),
    AD_ID_REQUEST_FAIL(11);

    public final int key;

    AdStatus(int key) {
        this.key = key;
    }
}
