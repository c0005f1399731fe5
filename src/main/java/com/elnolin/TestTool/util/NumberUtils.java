package com.elnolin.TestTool.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts as the cashier sees them.
 */
public class NumberUtils {

    /** Two decimals, rounded half up: 12.5 is "12.50". */
    public static String formatPrice(double price) {
        return new BigDecimal(String.valueOf(price)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
