/*
 * Reads the order_no string and a nested alipayUrl string from the response object.
 */
package com.zalvatix.xinpiao.repay.response;

import com.zalvatix.common.base.loader.BaseJsonLoader;

import org.json.JSONObject;

/**
 * 接口相应数据

 */

public class AlipayOrderResponse extends BaseJsonLoader {

    public String alipayUrl,orderNo;

    @Override
    public void parseJson(JSONObject jsonObject) {
        // The value sits one level down, as in {"alipayUrl":{"alipayUrl":"…"}}.
        alipayUrl = jsonObject.optJSONObject("alipayUrl").optString("alipayUrl");
        orderNo = jsonObject.optString("order_no");

    }


}
