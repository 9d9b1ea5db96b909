package com.zalvatix.xinpiao.message.response;

import com.zalvatix.common.base.loader.BaseJsonLoader;
import com.zalvatix.common.utils.JsonUtils;
import com.zalvatix.xinpiao.message.entity.MessageItemEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 消息列表请求结果
 */

public class MessageListResponse extends BaseJsonLoader {
    public List<MessageItemEntity> messages = new ArrayList<>();

    public MessageListResponse() {}

    @Override
    public void parseJson(JSONObject dataObj) {
        // If "data" is missing or not an array, messages keeps its previous list, which starts
        // empty rather than null.
        JSONArray array = dataObj.optJSONArray("data");
        if (array != null) {
            messages = JsonUtils.parseList(array.toString(), MessageItemEntity.class);
        }
    }

    @Override
    public boolean isCacheable() {
        return true;
    }
}
