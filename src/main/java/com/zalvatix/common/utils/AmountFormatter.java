package com.zalvatix.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class AmountFormatter {

    /** Yuan with two decimals: 123.4f gives "123.40", 0.005f gives "0.01". */
    public static String formatAmount(float amount) {
        // Float.toString first gives the shortest decimal string, "0.005", whereas the float's
        // exact binary value is just under 0.005 and would round to "0.00".
        return new BigDecimal(Float.toString(amount)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
