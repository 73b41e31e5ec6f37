// Stand-in for the AppLovin MAX SDK (com.applovin.*): a plain ad service for runs and tests.
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in's fill decisions, shared by every ad type. An ad unit fills unless it is marked
 * no-fill; its ads carry the revenue set for that unit (default 0). The example and the tests set
 * both through the static control methods on {@link com.applovin.sdk.AppLovinSdk}.
 */
public final class StubAdService {
    /** Code of the error that a load of a no-fill unit reports. */
    public static final int NO_FILL_CODE = 204;
    /** Code of the error that showing an ad that is not ready reports. */
    public static final int NOT_READY_CODE = -24;

    private static final Set<String> noFillUnits = new HashSet<>();
    private static final Map<String, Double> revenues = new HashMap<>();
    private static int creativeCount = 0;

    private StubAdService() {
    }

    public static void setNoFill(String adUnitId, boolean noFill) {
        if (noFill) {
            noFillUnits.add(adUnitId);
        } else {
            noFillUnits.remove(adUnitId);
        }
    }

    public static void setRevenue(String adUnitId, double revenue) {
        revenues.put(adUnitId, revenue);
    }

    /**
     * The ad that a load of this unit gets now, or null when the unit is marked no-fill.
     */
    public static StubMaxAd fill(String adUnitId, MaxAdFormat format) {
        if (noFillUnits.contains(adUnitId)) {
            return null;
        }
        return adFor(adUnitId, format);
    }

    /** An ad of this unit with the unit's current revenue, whether or not the unit fills. */
    public static StubMaxAd adFor(String adUnitId, MaxAdFormat format) {
        Double revenue = revenues.get(adUnitId);
        creativeCount++;
        return new StubMaxAd(adUnitId, format, revenue == null ? 0 : revenue, "creative-" + creativeCount);
    }

    public static MaxError noFillError() {
        return new StubMaxError(NO_FILL_CODE, "No Fill");
    }

    public static MaxError notReadyError() {
        return new StubMaxError(NOT_READY_CODE, "Ad not ready to show");
    }

    /** Every callback of the stand-in reaches its listener through this post, never synchronously. */
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
