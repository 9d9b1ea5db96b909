package com.zalvatix.updatelibrary.response;

import com.zalvatix.common.base.loader.BaseJsonLoader;
import com.zalvatix.common.utils.JsonUtils;
import com.zalvatix.updatelibrary.entity.NewVersion;

import org.json.JSONObject;

public class UpdateResponse extends BaseJsonLoader {

    public NewVersion version;

    @Override
    public void parseJson(JSONObject data) {
        JSONObject jsonObject = data.optJSONObject("version_info");
        if (jsonObject != null) {
            version = JsonUtils.fromJson(jsonObject.toString(), NewVersion.class);
        }
    }
}
