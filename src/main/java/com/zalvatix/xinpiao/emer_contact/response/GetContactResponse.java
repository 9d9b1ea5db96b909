package com.zalvatix.xinpiao.emer_contact.response;

import com.zalvatix.common.base.loader.BaseJsonLoader;
import com.zalvatix.common.utils.JsonUtils;
import com.zalvatix.xinpiao.emer_contact.entity.GetContactEntity;

import org.json.JSONObject;

public class GetContactResponse extends BaseJsonLoader {

    public GetContactEntity contact;

    @Override
    public void parseJson(JSONObject json) {
        contact = JsonUtils.fromJson(json.toString(), GetContactEntity.class);
    }

    @Override
    public boolean isCacheable() {
        return true;
    }
}
