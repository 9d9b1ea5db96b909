/*
 * Keeps only the order_no string from the response, which is empty when the key is absent, as
 * optString returns.
 */
package com.zalvatix.xinpiao.repay.response;

import com.zalvatix.common.base.loader.BaseJsonLoader;

import org.json.JSONObject;

public class OrderIdResponse extends BaseJsonLoader {
    public String orderNo;
    @Override
    public void parseJson(JSONObject jsonObject) {
        orderNo = jsonObject.optString("order_no");
    }
}
