/*
 * Response type for the startup log request, reported as not cacheable; its parseJson reads no
 * fields.
 */
package com.zalvatix.xinpiao.splash.entity;

import com.zalvatix.common.base.loader.BaseJsonLoader;

import org.json.JSONObject;

public class StartUpLogEntity extends BaseJsonLoader {

    @Override
    public boolean isCacheable() {
        return false;
    }

    @Override
    public void parseJson(JSONObject data) {

    }
}
