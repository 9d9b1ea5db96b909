/*
 * Wraps the map answer of a payment call and keeps only its "result" entry.
 */
package com.solnelin.alipaysdk.result;

import java.util.Map;

/**
 * The answer of PayTask.payV2: result is the JSON text that holds alipay_trade_app_pay_response.
 */
public class PayResult {
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            // A null map leaves result null.
            result = rawResult.get("result");
        }
    }

    public String getResult() {
        return result;
    }
}
