/*
 * Parses a token reply by mapping the whole JSON object onto an UpLoadToKen, which the uploader
 * reads through token.
 */
package com.solnelin.qiniulibrary.response;

import com.zalvatix.common.base.loader.BaseJsonLoader;
import com.zalvatix.common.utils.JsonUtils;
import com.solnelin.qiniulibrary.entity.UpLoadToKen;

import org.json.JSONObject;

public class TokenResponse extends BaseJsonLoader {

    public UpLoadToKen token;

    @Override
    public void parseJson(JSONObject object) {
        token = JsonUtils.fromJson(object.toString(), UpLoadToKen.class);
    }


}
