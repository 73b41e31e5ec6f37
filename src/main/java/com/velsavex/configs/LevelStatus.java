/*
 * The three states passed with a level number to IStatistics.eventLevel.
 */
package com.velsavex.configs;

/**
 * State of a game level as reported to the statistics plug-ins.
 */
public enum LevelStatus {
    START,
    SUCCESS,
    FAIL
}
