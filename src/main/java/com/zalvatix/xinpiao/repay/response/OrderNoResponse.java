/*
 * Parses order_no exactly as OrderIdResponse does, so a missing key leaves orderNo as an empty
 * string rather than null.
 */
package com.zalvatix.xinpiao.repay.response;

import com.zalvatix.common.base.loader.BaseJsonLoader;

import org.json.JSONObject;

/**
 * 接口相应数据

 */

public class OrderNoResponse extends BaseJsonLoader {

    public String orderNo;

    @Override
    public void parseJson(JSONObject jsonObject) {
        orderNo = jsonObject.optString("order_no");
    }


}
