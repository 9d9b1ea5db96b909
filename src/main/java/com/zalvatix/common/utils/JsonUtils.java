/*
 * Wraps one shared Gson instance to turn JSON text into objects and objects back into text.
 */
package com.zalvatix.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class JsonUtils {

    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    /**
     * Each array element is decoded with clazz itself, because a generic List<T> type is erased
     * and would leave the elements as maps; text that is not a JSON array makes getAsJsonArray
     * throw.
     */
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        List<T> list = new ArrayList<T>();
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(gson.fromJson(element, clazz));
        }
        return list;
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
