/*
 * Reads a user's status codes from the nested "userStatus" object and the icon and mobile from the
 * nested "user" object, and reports the response as cacheable.
 */
package com.zalvatix.xinpiao.login.response;

import com.zalvatix.common.base.loader.BaseJsonLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class UserStatusResponse extends BaseJsonLoader {

    public int identityAuthStatus;
    public int basicStatus;
    public String icon;
    public String mobile;

    @Override
    public void parseJson(JSONObject in) {
        try {
            // getJSONObject throws JSONException when the key is absent, which also skips the
            // "user" block and leaves every field at its default of 0 or null.
            JSONObject obj = in.getJSONObject("userStatus");
            if (obj != null) {
                identityAuthStatus = obj.getInt("identityAuthStatus");
                basicStatus = obj.getInt("basicStatus");
            }

            obj = in.getJSONObject("user");
            if (obj != null) {
                // getString also throws when a key is missing, so icon set here can sit next to a
                // null mobile.
                icon = obj.getString("icon");
                mobile = obj.getString("mobile");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isCacheable() {
        return true;
    }
}
