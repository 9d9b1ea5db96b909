/*
 * Turns an integer amount string into a decimal string one hundredth its size.
 */
package com.zalvatix.util;

import com.zalvatix.common.application.AppExecutor;
import com.zalvatix.common.utils.ToastUtils;

import java.math.BigDecimal;

public class AmountFormatter {

    public static String formatAmount(String origin) {
        String amountStr = null;
        if(origin!=null) {
            // Only an optional minus sign followed by digits passes: "12345" gives 123.45.
            // Anything else shows a toast and returns null.
            if (!origin.matches("\\-?[0-9]+")) {
                ToastUtils.show(AppExecutor.getContext(), "金额格式有误");
            } else {
                amountStr = BigDecimal.valueOf(Long.valueOf(origin)).divide(new BigDecimal(100)).toString();
            }
        }
        return amountStr;
    }
}
