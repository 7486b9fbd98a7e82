/*
 * BigDecimal avoids double rounding; a string that is not a number throws NumberFormatException.
 */
package com.norbenex.basemodule.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class AmountUtil {
    /** "19.9" -> "19.90": two decimals, rounded half-up */
    public static String doubleMoney(String amount) {
        return new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
