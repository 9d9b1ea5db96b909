/*
 * Base for answers that RequestExecutor fills in two steps: first the envelope, then parseJson
 * with the data object on success or onError on failure. isCacheable decides whether the raw
 * answer is stored.
 */
package com.zalvatix.common.base.loader;

import com.zalvatix.common.http.result.BaseResult;

import org.json.JSONObject;

/**
 * A result that reads its fields from the data object of a successful answer.
 */
public class BaseJsonLoader extends BaseResult {

    /**
     * Empty by default; subclasses override it to read their own fields.
     */
    public void parseJson(JSONObject json) {
    }

    /**
     * A failed answer's message.
     */
    public void onError(String message) {
        this.message = message;
    }

    /**
     * Whether a successful answer is kept in the HTTP cache for this request's URL, to answer a
     * later failed transfer of it. Only the reads that fill the screens say yes: an answer that
     * depends on what was typed or on money is never kept.
     */
    public boolean isCacheable() {
        return false;
    }
}
