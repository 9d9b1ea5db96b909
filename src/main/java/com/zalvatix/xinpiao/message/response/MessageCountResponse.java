/*
 * Parses count data by turning the JSON object back into a string and mapping it onto
 * MessageCountEntity with JsonUtils, and reports itself as not cacheable, unlike the message list
 * response.
 */
package com.zalvatix.xinpiao.message.response;

import com.zalvatix.common.base.loader.BaseJsonLoader;
import com.zalvatix.common.utils.JsonUtils;
import com.zalvatix.xinpiao.message.entity.MessageCountEntity;

import org.json.JSONObject;

/**
 * 消息数量请求结果
 */

public class MessageCountResponse extends BaseJsonLoader {
    public MessageCountEntity countEntity;

    public MessageCountResponse() {

    }

    @Override
    public void parseJson(JSONObject dataObj) {
        countEntity = JsonUtils.fromJson(dataObj.toString(), MessageCountEntity.class);
    }

    @Override
    public boolean isCacheable() {
        return false;
    }
}
