/*
 * Parses an account-log response into entity objects that the account list binds.
 */
package com.zalvatix.xinpiao.record.loader;

import com.zalvatix.common.base.loader.BaseJsonLoader;
import com.zalvatix.common.utils.JsonUtils;
import com.zalvatix.xinpiao.record.entity.RecordAccountItemEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AccountDataLoader extends BaseJsonLoader {
    public List<RecordAccountItemEntity> accountList = new ArrayList<>();

    @Override
    public void parseJson(JSONObject object) {
        // Each parse replaces the list with a new one and does not append to the earlier result.
        accountList = JsonUtils.parseList(object.optJSONArray("accout_log").toString(),RecordAccountItemEntity.class);
    }

    @Override
    public boolean isCacheable() {
        // Always returns true, for every response.
        return true;
    }
}
