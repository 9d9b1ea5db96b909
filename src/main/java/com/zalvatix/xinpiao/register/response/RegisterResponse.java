/*
 * Parses the registration reply: the whole JSON object is mapped onto a User, and the top-level
 * uid string is kept separately for RegisterManager to set on that user.
 */
package com.zalvatix.xinpiao.register.response;

import com.zalvatix.common.base.loader.BaseJsonLoader;
import com.zalvatix.common.utils.JsonUtils;
import com.zalvatix.data.entity.User;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterResponse extends BaseJsonLoader {


    public String uid;
    // The new user with the token of the session the registration opens.
    public User user;

    @Override
    public void parseJson(JSONObject object) {
        user = JsonUtils.fromJson(object.toString(), User.class);
        try {
            // If uid is absent, getString throws, the trace is printed and uid stays null.
            uid = object.getString("uid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onError(String message) {
        super.onError(message);
    }
}
