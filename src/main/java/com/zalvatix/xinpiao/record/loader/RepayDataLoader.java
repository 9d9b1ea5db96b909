/*
 * Converts a repayment-history response into repay entities for the repay list.
 */
package com.zalvatix.xinpiao.record.loader;

import com.zalvatix.common.base.loader.BaseJsonLoader;
import com.zalvatix.common.utils.JsonUtils;
import com.zalvatix.xinpiao.record.entity.RecordRepayItemEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RepayDataLoader extends BaseJsonLoader {
    public List<RecordRepayItemEntity> repayList = new ArrayList<>();

    @Override
    public void parseJson(JSONObject object) {
        // Every parse assigns a new list, dropping the items from the earlier one.
        repayList = JsonUtils.parseList(object.optJSONArray("repay_history").toString(), RecordRepayItemEntity.class);
    }

    @Override
    public boolean isCacheable() {
        // Always returns true, for every response.
        return true;
    }
}
