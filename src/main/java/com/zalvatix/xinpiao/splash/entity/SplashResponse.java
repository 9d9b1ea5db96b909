/*
 * Response type for the push-token request; its parseJson reads no fields.
 */
package com.zalvatix.xinpiao.splash.entity;

import com.zalvatix.common.base.loader.BaseJsonLoader;

import org.json.JSONObject;

public class SplashResponse extends BaseJsonLoader {

    @Override
    public void parseJson(JSONObject data) {

    }
}
