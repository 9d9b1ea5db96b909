/*
 * Keeps the business-section JSON in preferences under one key and turns it back into a list of
 * BusinessEntity. save stores the whole object as text. load reads it back, switches to a built-in
 * JSON with three items when nothing is stored, and parses only its "items" array. A lazily
 * created singleton gives every caller the same instance.
 */
package com.zalvatix.xinpiao.main;

import android.text.TextUtils;

import com.zalvatix.common.utils.JsonUtils;
import com.zalvatix.util.PrefsHelper;
import com.zalvatix.xinpiao.main.entity.BusinessEntity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessCache {
    private static final String KEY = "BusinessData";
    /**
     * volatile so that the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private volatile static BusinessCache instance;

    public static BusinessCache getInstance() {
        if (instance == null) {
            synchronized (BusinessCache.class) {
                if (instance == null) {
                    instance = new BusinessCache();
                }
            }

        }
        return instance;
    }

    /**
     * Overwrites any earlier value under the same key; the object needs an "items" array, or a
     * later load returns null.
     */
    public void save(JSONObject json) {
        PrefsHelper.putString(KEY, json.toString());
    }

    public List<BusinessEntity> load() {
        // A missing key returns the empty default, so the built-in data below is used.
        String data = PrefsHelper.getString(KEY, "");

        // Built-in defaults used until the server data has been cached
        if (TextUtils.isEmpty(data)) {
            data = "{\n" +
                    "        \"items\": [\n" +
                    "            {\n" +
                    "                \"action\": \"xinpiao://jump/web?params=eyJ0aXRsZSI6Ilx1NjU1OVx1ODBiMlx1NTIwNlx1NjcxZiIsInVybCI6Imh0dHBzOlwvXC94cC4xN2h1eGluLmNvbVwvZmxvd1wvaW5kZXhcL3N0ZXAxP3JlcV90eXBlPTEifQ==\",\n" +
                    "                \"bg\": \"http://images.example/Uploads/u10093/585b3d14079de.png\",\n" +
                    "                \"bg_click\": \"http://images.example/Uploads/u10093/585b3d14079de.png\",\n" +
                    "                \"desc\": \"先上课，后付款\",\n" +
                    "                \"title\": \"教育分期\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"action\": \"xinpiao://jump/web?params=eyJ0aXRsZSI6Ilx1NWJiNlx1ODhjNVx1NTIwNlx1NjcxZiIsInVybCI6Imh0dHA6XC9cL3Jlcy5iYW9yZW5kYWkuY29tXC9xYlwvb2ZmbGluZVwvZnFfaG91c2VfdGlwLmh0bWwifQ==\",\n" +
                    "                \"bg\": \"http://images.example/Uploads/u10093/585b3d588adcc.png\",\n" +
                    "                \"bg_click\": \"http://images.example/Uploads/u10093/585b3d588adcc.png\",\n" +
                    "                \"desc\": \"尽情装，不差钱\",\n" +
                    "                \"title\": \"家装分期\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"action\": \"xinpiao://jump/web?params=eyJ0aXRsZSI6Ilx1NzlkZlx1NjIzZlx1NTIwNlx1NjcxZiIsInVybCI6Imh0dHBzOlwvXC94cC4xN2h1eGluLmNvbVwvZmxvd1wvaW5kZXhcL3N0ZXAxP3JlcV90eXBlPTUifQ==\",\n" +
                    "                \"bg\": \"http://images.example/Uploads/u10093/585b3d7c384c0.png\",\n" +
                    "                \"bg_click\": \"http://images.example/Uploads/u10093/585b3d7c384c0.png\",\n" +
                    "                \"desc\": \"房租月付，安心住\",\n" +
                    "                \"title\": \"租房分期\"\n" +
                    "            }\n" +
                    "        ],\n" +
                    "        \"title\": \"优选服务\"\n" +
                    "    }";
        }

        // Stays null when parsing throws JSONException (also when "items" is missing), so callers
        // must handle a null result.
        List<BusinessEntity> list = null;
        try {
            // The array is turned back into text so that JsonUtils.parseList can map each element
            // to a BusinessEntity.
            list = JsonUtils.parseList(new JSONObject(data).getJSONArray("items").toString(), BusinessEntity.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
