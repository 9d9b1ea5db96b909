/*
 * Parses the reply for the order list. parseJson reads the "data" array, when the reply has one,
 * and passes its text to JsonUtils.parseList, which turns it into OrderItemEntity objects.
 * isCacheable marks the reply as cacheable.
 */
package com.zalvatix.xinpiao.orders.network;

import com.zalvatix.common.base.loader.BaseJsonLoader;
import com.zalvatix.common.utils.JsonUtils;
import com.zalvatix.xinpiao.orders.entity.OrderItemEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderListResponse extends BaseJsonLoader {

    public List<OrderItemEntity> orders;

    public OrderListResponse(){
        // Starts with an empty list, so readers get an empty list rather than null when parseJson
        // finds no "data" array.
        orders = new ArrayList<>();
    }

    @Override
    public void parseJson(JSONObject jsonObject) {
        JSONArray ordersObj = jsonObject.optJSONArray("data");
        if (ordersObj != null) {
            // Replaces the whole list instead of appending to it.
            orders = JsonUtils.parseList(ordersObj.toString(), OrderItemEntity.class);
        }
    }

    @Override
    public boolean isCacheable() {
        return true;
    }
}
