package com.elnolin.TestTool.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts as the cashier sees them.
 */
public class NumberUtils {

    /** Two decimals, rounded half up: 12.5 is "12.50". */
    public static String formatPrice(double price) {
        // Going through the double's shortest text keeps 1.005 as "1.005", so it rounds to "1.01";
        // NaN or infinity throws.
        return new BigDecimal(String.valueOf(price)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The amount without the zeros that say nothing: "12.50" is "12.5", "12.0" and "12." are "12". */
    public static String trimZeros(String amount) {
        // toPlainString keeps "100" from becoming "1E+2".
        return new BigDecimal(amount).stripTrailingZeros().toPlainString();
    }

    /** A positive amount with at most two decimals: "12.5" and "12.50" are, "0", "12.505" and "1.2.3" are not. */
    public static boolean isValidAmount(String amount) {
        // The regex is checked first, so BigDecimal only sees text it can parse.
        return amount != null && amount.matches("\\d+(\\.\\d{0,2})?") && new BigDecimal(amount).signum() > 0;
    }
}
