/*
 * Fills one RepayEntity from the repay_infos array, where element 0 holds overdue items and
 * element 1 holds the others, then copies the two flag strings from the top level.
 */
package com.zalvatix.xinpiao.repay.response;

import com.zalvatix.common.base.loader.BaseJsonLoader;
import com.zalvatix.common.utils.JsonUtils;
import com.zalvatix.xinpiao.repay.entity.RepayEntity;
import com.zalvatix.xinpiao.repay.entity.RepayItemEntity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口相应数据

 */

public class RepayListResponse extends BaseJsonLoader {

    public RepayEntity repayEntity = new RepayEntity();

    @Override
    public void parseJson(JSONObject jsonObject) {
        JSONArray jsonArray = jsonObject.optJSONArray("repay_infos");
        try {
            // getJSONArray throws JSONException when index 0 is absent or not an array, and the
            // catch then skips every later step, including need_rebind and need_bind.
            JSONArray outTimeJsonArray = jsonArray.getJSONArray(0);
            if(outTimeJsonArray!=null) {
                List<RepayItemEntity> outTimeOrder = JsonUtils.parseList(outTimeJsonArray.toString(), RepayItemEntity.class);

                // addAll appends to the entity's existing list without any change event, so
                // parsing twice into the same repayEntity field accumulates items.
                repayEntity.outTimeOrder.addAll(outTimeOrder);
            }
            JSONArray normalJsonArray=jsonArray.getJSONArray(1);
            if(normalJsonArray!=null){
                List<RepayItemEntity> normalOrder = JsonUtils.parseList(normalJsonArray.toString(), RepayItemEntity.class);
                repayEntity.normalOrder.addAll(normalOrder);
            }
            // optString stores an empty string for a missing key.
            repayEntity.need_rebind = jsonObject.optString("need_rebind");
            repayEntity.need_bind = jsonObject.optString("need_bind");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true so BaseJsonLoader may cache this list response.
     */
    @Override
    public boolean isCacheable() {
        return true;
    }
}
