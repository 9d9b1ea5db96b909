/*
 * Parses the main screen response: entry becomes a MainEntity and is also saved as raw JSON to
 * BusinessCache, and banner becomes a list of banner entities.
 */
package com.zalvatix.xinpiao.main.data;

import com.zalvatix.common.base.loader.BaseJsonLoader;
import com.zalvatix.common.utils.JsonUtils;
import com.zalvatix.xinpiao.main.BusinessCache;
import com.zalvatix.xinpiao.main.entity.BannerItemEntity;
import com.zalvatix.xinpiao.main.entity.MainEntity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainResponse extends BaseJsonLoader {
    public List<BannerItemEntity> banners;
    public MainEntity entry;

    @Override
    public void parseJson(JSONObject json) {
        JSONObject entryObject = json.optJSONObject("entry");

        if (entryObject != null) {
            entry = JsonUtils.fromJson(entryObject.toString(), MainEntity.class);
            BusinessCache.getInstance().save(entryObject);
        }

        // A missing banner array leaves banners null rather than empty, so readers must check it;
        // entry likewise stays null without an entry object.
        JSONArray obj = json.optJSONArray("banner");
        if (obj != null) {
            banners = JsonUtils.parseList(obj.toString(), BannerItemEntity.class);
        }
    }

    @Override
    public boolean isCacheable() {
        return true;
    }
}
