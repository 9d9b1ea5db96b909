/*
 * Reads the url field from the response data; optString yields an empty string rather than null
 * when the key is absent.
 */
package com.zalvatix.xinpiao.message.response;

import com.zalvatix.common.base.loader.BaseJsonLoader;

import org.json.JSONObject;

/**
 * 消息跳转地址请求结果
 */

public class MessageActionResponse extends BaseJsonLoader {
    public String url;

    public MessageActionResponse() {

    }

    @Override
    public void parseJson(JSONObject dataObj) {
        url = dataObj.optString("url");
    }

}
