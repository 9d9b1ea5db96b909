/*
 * Stand-in for com.umeng.message.entity.UMessage of the Umeng push SDK, which is not served: a push
 * message read from its JSON, {"body": {"title", "text", "custom"}, ...}.
 */
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class UMessage {

    public String title;
    public String text;
    public String custom;

    /**
     * Unlike the SDK's UMessage, which fills many more fields from the message JSON, this reads
     * only the body's title, text and custom.
     */
    public UMessage(JSONObject json) throws JSONException {
        JSONObject body = json.getJSONObject("body");
        title = body.optString("title");
        text = body.optString("text");
        custom = body.optString("custom");
    }
}
