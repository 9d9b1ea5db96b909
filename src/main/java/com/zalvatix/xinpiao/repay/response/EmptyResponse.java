/*
 * Handles a response whose body needs no fields: parseJson reads nothing and keeps no state.
 */
package com.zalvatix.xinpiao.repay.response;

import com.zalvatix.common.base.loader.BaseJsonLoader;

import org.json.JSONObject;

public class EmptyResponse extends BaseJsonLoader {
    @Override
    public void parseJson(JSONObject jsonObject) {

    }
}
