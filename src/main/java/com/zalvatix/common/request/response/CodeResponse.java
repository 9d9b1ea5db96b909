/*
 * Reads the data object of a successful SMS code answer into a CodeEntity; it keeps the default
 * isCacheable, so it is never cached.
 */
package com.zalvatix.common.request.response;

import com.zalvatix.common.base.loader.BaseJsonLoader;
import com.zalvatix.common.request.entity.CodeEntity;
import com.zalvatix.common.utils.JsonUtils;

import org.json.JSONObject;

public class CodeResponse extends BaseJsonLoader {

    public CodeEntity data;

    @Override
    public void parseJson(JSONObject json) {
        data = JsonUtils.fromJson(json.toString(), CodeEntity.class);
    }
}
