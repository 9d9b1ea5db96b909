/*
 * Reads the page address from the response's "url" field; if that field is missing, the error is
 * only printed and url stays null.
 */
package com.solnelin.ca.response;

import com.zalvatix.common.base.loader.BaseJsonLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class ManualCaResult extends BaseJsonLoader {

    public String url;

    @Override
    public void parseJson(JSONObject resultObj) {
        try{
            url=resultObj.getString("url");
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
