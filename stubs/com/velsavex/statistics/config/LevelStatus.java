// Stand-in for the maker's separate statistics SDK (com.velsavex.statistics): level event statuses.
package com.velsavex.statistics.config;

public enum LevelStatus {
    START,
    SUCCESS,
    FAIL
}
