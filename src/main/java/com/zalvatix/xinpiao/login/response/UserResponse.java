package com.zalvatix.xinpiao.login.response;

import com.zalvatix.common.base.response.BaseJsonLoader;
import com.zalvatix.common.utils.JsonUtils;
import com.zalvatix.data.entity.User;

import org.json.JSONObject;

public class UserResponse extends BaseJsonLoader {
    public User user;

    @Override
    public void parse(JSONObject in) {
        // Maps the whole response body onto User by re-parsing its JSON text.
        user = JsonUtils.parseObject(in.toString(), User.class);
    }
}
