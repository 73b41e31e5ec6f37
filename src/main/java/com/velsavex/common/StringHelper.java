/*
 * Small string checks and number formatting.
 */
package com.velsavex.common;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StringHelper {
    /**
     * True for null and for "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * value rounded half-up to at most digits decimals, without trailing zeros, e.g. (2.5, 6)
     * gives "2.5" and (0.00123456789, 6) gives "0.001235".
     */
    public static String formatDouble2(double value, int digits) {
        // stripTrailingZeros can leave an exponent, e.g. 100.0 becomes 1E+2, which toPlainString
        // prints back as "100"; valueOf uses the double's shortest decimal text, so 0.1 stays 0.1.
        return BigDecimal.valueOf(value).setScale(digits, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
