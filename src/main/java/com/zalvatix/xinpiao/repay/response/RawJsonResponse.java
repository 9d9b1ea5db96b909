/*
 * Keeps the response object as serialized text in json and leaves all field parsing to the caller.
 */
package com.zalvatix.xinpiao.repay.response;

import com.zalvatix.common.base.loader.BaseJsonLoader;

import org.json.JSONObject;

/**
 * 接口相应数据

 */

public class RawJsonResponse extends BaseJsonLoader {

    public String json;

    @Override
    public void parseJson(JSONObject jsonObject) {
        json=jsonObject.toString();
    }


}
