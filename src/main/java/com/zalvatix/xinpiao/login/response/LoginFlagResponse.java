/*
 * Marks a parsed response as a successful login: parseJson sets loginSuccess to true without
 * reading anything from the JSON body.
 */
package com.zalvatix.xinpiao.login.response;

import com.zalvatix.common.base.loader.BaseJsonLoader;

import org.json.JSONObject;

public class LoginFlagResponse extends BaseJsonLoader {

    public boolean loginSuccess;

    @Override
    public void parseJson(JSONObject in) {
        loginSuccess = true;
    }
}
