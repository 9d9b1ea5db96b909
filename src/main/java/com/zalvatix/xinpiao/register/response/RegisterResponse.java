package com.zalvatix.xinpiao.register.response;

import com.zalvatix.common.base.loader.BaseJsonLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterResponse extends BaseJsonLoader {


    public String uid;

    @Override
    public void parseJson(JSONObject object) {
        try {
            // If uid is missing, the exception is only printed and uid stays null.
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
