/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (not served): no payment is made.
 * payV2 answers as the SDK does for a payment that did not go through (resultStatus 6001, empty
 * result), unless a test's own call to setPaid(true) asked for a paid answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {

    private static volatile boolean paid;

    /**
     * The activity is ignored here; the SDK's PayTask uses it to show its payment page.
     */
    public PayTask(Activity activity) {
    }

    /** For tests only: the next payments answer paid (true) or unpaid (false). */
    public static void setPaid(boolean value) {
        paid = value;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (!paid) {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "支付未完成");
            return result;
        }
        // A paid answer names the order the order string carries (out_trade_no in biz_content).
        Matcher m = Pattern.compile("out_trade_no(?:\"|%22)(?::|%3A)(?:\"|%22)([^\"%&]+)").matcher(String.valueOf(orderInfo));
        String outTradeNo = m.find() ? m.group(1) : "";
        result.put("resultStatus", "9000");
        result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\","
                + "\"out_trade_no\":\"" + outTradeNo + "\"}}");
        result.put("memo", "");
        return result;
    }
}
