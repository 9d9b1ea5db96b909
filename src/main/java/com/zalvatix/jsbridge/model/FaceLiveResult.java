/*
 * Reads the single "result" string from a JSON reply; optString gives an empty string rather than
 * null when the key is absent.
 */
package com.zalvatix.jsbridge.model;

import com.zalvatix.common.base.loader.BaseJsonLoader;

import org.json.JSONObject;

/**
 * The answer of /FenQi/FaceVerify/v1.
 */
public class FaceLiveResult extends BaseJsonLoader {

    public String result;

    @Override
    public void parseJson(JSONObject json) {
        result = json.optString("result");
    }
}
