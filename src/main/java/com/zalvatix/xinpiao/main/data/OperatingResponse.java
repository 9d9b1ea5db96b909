/*
 * Parses the operating message response into items, one OperatingItem per element of the items
 * array, and reports itself cacheable.
 */
package com.zalvatix.xinpiao.main.data;

import com.zalvatix.common.base.loader.BaseJsonLoader;
import com.zalvatix.common.utils.JsonUtils;
import com.zalvatix.xinpiao.main.entity.OperatingItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OperatingResponse extends BaseJsonLoader {
    public List<OperatingItem> items;

    @Override
    public void parseJson(JSONObject json) {
        // No items array means no ticker lines.
        JSONArray items = json.optJSONArray("items");
        // The local array shadows the field, hence this.items; the fallback keeps items non-null
        // for callers.
        this.items = items == null ? new ArrayList<OperatingItem>() : JsonUtils.parseList(items.toString(), OperatingItem.class);
    }

    @Override
    public boolean isCacheable() {
        return true;
    }
}
