/*
 * Keeps the whole response object as a JSON string; CaManager only checks that the call succeeded.
 */
package com.solnelin.ca.response;

import com.zalvatix.common.base.loader.BaseJsonLoader;

import org.json.JSONObject;

public class AutoCaResult extends BaseJsonLoader {

    public String json;

    @Override
    public void parseJson(JSONObject resultObj) {
        json=resultObj.toString();
    }
}
