/*
 * Parses the server-time response: parseJson logs the raw JSON and reads its "time" string. If
 * that key is missing, the JSONException is printed and time stays null, which getTime then
 * returns.
 */
package com.zalvatix.baseparam.response;

import android.util.Log;

import com.zalvatix.common.base.loader.BaseJsonLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeResponse extends BaseJsonLoader {

    private String time;

    public String getTime() {
        return time;
    }

    @Override
    public void parseJson(JSONObject jsonObject) {
        Log.i("SyncTimeResponse", jsonObject.toString());
        try {
            time = jsonObject.getString("time");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
