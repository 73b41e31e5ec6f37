// Stand-in for the GameAnalytics SDK (com.gameanalytics.sdk): writes each call to Logcat under the
// tag "GameAnalytics" as the method name followed by its arguments (context arguments left out).
package com.gameanalytics.sdk;

public enum GAAdAction {
    Clicked, Show, FailedShow, RewardReceived, Request, Loaded
}
