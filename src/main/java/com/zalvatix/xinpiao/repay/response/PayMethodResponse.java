/*
 * Turns the whole response object into a PayMethodEntity by serializing it to text and handing
 * that to JsonUtils.fromJson, and reports itself as cacheable.
 */
package com.zalvatix.xinpiao.repay.response;

import com.zalvatix.common.base.loader.BaseJsonLoader;
import com.zalvatix.common.utils.JsonUtils;
import com.zalvatix.xinpiao.repay.entity.PayMethodEntity;

import org.json.JSONObject;

/**
 * 接口相应数据

 */

public class PayMethodResponse extends BaseJsonLoader {

    public PayMethodEntity payMethod;

    @Override
    public void parseJson(JSONObject jsonObject) {

        payMethod =  JsonUtils.fromJson(jsonObject.toString(), PayMethodEntity.class);

    }

    @Override
    public boolean isCacheable() {
        // Returns true so that BaseJsonLoader treats this response as cacheable.
        return true;
    }
}
