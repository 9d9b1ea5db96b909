/*
 * Builds the intent for the repay result deep link, with the order number as its order_no
 * parameter. When no user is logged in it returns the login intent instead, and the order number
 * is not used.
 */
package com.zalvatix.xinpiao.repay.route;

import android.content.Intent;

import com.zalvatix.config.intent.IntentUtils;
import com.zalvatix.xinpiao.login.LoginIntentFactory;
import com.zalvatix.xinpiao.login.LoginManager;

import java.util.HashMap;
import java.util.Map;

public class RepayResultRouter {

    public static Intent buildResultIntent(String orderNo) {
        Intent intent;
        if (!LoginManager.getInstance().isLoggedIn()) {
            intent = LoginIntentFactory.createLoginIntent();
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("order_no", orderNo);
            intent = IntentUtils.viewIntentWithParams("xinpiao://jump/repayresult", params);
        }
        return intent;
    }
}
