/*
 * Builds the intent for the repay detail screen, gated on login. A logged-out user gets the login
 * intent, and the orders and total are dropped. Otherwise both are passed through IntentUtils as
 * parameters of the repaydetail deep link.
 */
package com.zalvatix.xinpiao.repay.route;

import android.content.Intent;

import com.zalvatix.config.intent.IntentUtils;
import com.zalvatix.xinpiao.login.LoginIntentFactory;
import com.zalvatix.xinpiao.login.LoginManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepayDetailRouter {

    public static Intent buildDetailIntent(List<String> orders, String totalFunds) {
        Intent intent;
        if (!LoginManager.getInstance().isLoggedIn()) {
            intent = LoginIntentFactory.createLoginIntent();
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("orders", orders);
            params.put("total_funds", totalFunds);
            intent = IntentUtils.viewIntentWithParams("xinpiao://jump/repaydetail", params);
        }
        return intent;
    }
}
