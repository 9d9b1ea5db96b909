/*
 * Reads the boolean status key; optBoolean gives false when the key is missing, so an absent key
 * and false look the same.
 */
package com.zalvatix.xinpiao.repay.response;

import com.zalvatix.common.base.loader.BaseJsonLoader;

import org.json.JSONObject;

/**
 * 接口相应数据

 */

public class StatusResponse extends BaseJsonLoader {
    public boolean status;
    @Override
    public void parseJson(JSONObject jsonObject) {
        status=jsonObject.optBoolean("status");
    }
}
