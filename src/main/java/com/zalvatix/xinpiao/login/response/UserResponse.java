/*
 * Maps a whole response JSON object onto a User by turning it back into text and handing that text
 * to JsonUtils.fromJson.
 */
package com.zalvatix.xinpiao.login.response;

import com.zalvatix.common.base.loader.BaseJsonLoader;
import com.zalvatix.common.utils.JsonUtils;
import com.zalvatix.data.entity.User;

import org.json.JSONObject;

public class UserResponse extends BaseJsonLoader {
    public User user;

    @Override
    public void parseJson(JSONObject in) {
        user = JsonUtils.fromJson(in.toString(), User.class);
    }
}
