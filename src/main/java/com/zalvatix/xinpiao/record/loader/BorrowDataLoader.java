/*
 * Turns a borrow-list response into a list of borrow entities for display.
 */
package com.zalvatix.xinpiao.record.loader;

import com.zalvatix.common.base.loader.BaseJsonLoader;
import com.zalvatix.common.utils.JsonUtils;
import com.zalvatix.xinpiao.record.entity.RecordBorrowItemEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BorrowDataLoader extends BaseJsonLoader {
    public List<RecordBorrowItemEntity> borrowList = new ArrayList<>();

    @Override
    public void parseJson(JSONObject object) {
        // The list is replaced on each parse, so only the latest response's items are held.
        borrowList = JsonUtils.parseList(object.optJSONArray("loan_list").toString(), RecordBorrowItemEntity.class);
    }

    @Override
    public boolean isCacheable() {
        // Returns true, for every response, whatever it holds.
        return true;
    }
}
