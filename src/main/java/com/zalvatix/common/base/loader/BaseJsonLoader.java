package com.zalvatix.common.base.loader;

import com.zalvatix.common.http.result.BaseResult;

import org.json.JSONObject;

/**
 * A result that reads its fields from the data object of a successful answer.
 */
public class BaseJsonLoader extends BaseResult {

    public void parseJson(JSONObject json) {
    }

    /**
     * A failed answer's message.
     */
    public void onError(String message) {
        this.message = message;
    }

    /**
     * Whether a successful answer is kept in the HTTP cache for this request's URL.
     */
    public boolean isCacheable() {
        return true;
    }
}
