/*
 * Converts dp sizes to pixels.
 */
package com.velsavex.common;

import android.content.Context;

public class DensityUtil {
    /**
     * Converts dp to px with the display density, rounded to the nearest pixel, e.g. 50 dp at
     * density 2.0 gives 100 px. Negative values are the layout constants MATCH_PARENT (-1) and
     * WRAP_CONTENT (-2) that the banner sizes use, so they are returned unchanged.
     */
    public static int dip2px(Context context, float dpValue) {
        if (dpValue < 0) {
            return (int) dpValue;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative values: 33
        // dp at density 1.5 is 49.5, which becomes 50 rather than 49.
        return (int) (dpValue * scale + 0.5f);
    }
}
