/*
 * Keeps the logged-in user both in memory and as JSON under KEY_USER_JSON in the SP_LOGIN
 * preferences file. getUser serves the in-memory copy and loads it from storage the first time.
 * saveUser updates memory and then writes the JSON, and clearUser drops both copies. Each public
 * method opens the preferences lazily and is synchronized on the class, so the cached user and the
 * stored copy change one caller at a time.
 */
package com.zalvatix.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalvatix.common.application.AppExecutor;
import com.zalvatix.common.utils.JsonUtils;
import com.zalvatix.common.utils.OptionUtils;
import com.zalvatix.data.entity.User;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装用户的所有操作
 */
public class UserPrefs {

    /**
     * Opened on first use by whichever method runs first; initPrefs both assigns this field and
     * returns it.
     */
    private static SharedPreferences prefs;

    /**
     * The one current user object: every reader gets this instance, so a setter called by one screen
     * reaches the views bound by another. Requests read it from their own threads, hence the
     * synchronized methods.
     */
    private static User user;

    /**
     * 获取用户
     *
     * @return null表示没有
     */
    public static synchronized User getUser() {
        if (prefs == null) {
            prefs = initPrefs();
        }
        if (user != null) {
            return user;
        }
        String json = prefs.getString("KEY_USER_JSON", "");
        if (!OptionUtils.isEmpty(json)) {
            JSONObject jsonObj = null;
            // The stored text is first checked as JSON. Malformed text is logged and leaves user
            // null, so the caller sees no user rather than an exception; nothing stored ends the
            // same way.
            try {
                jsonObj = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (jsonObj != null) {
                // Parsed once and then cached, so later calls return this object without reading
                // storage again.
                user = JsonUtils.fromJson(jsonObj.toString(), User.class);
            }
        }
        return user;
    }

    /**
     * 保存用户
     */
    public static synchronized void saveUser(User user) {
        // A null user is ignored here and does not log anyone out; clearUser does that.
        if (user != null) {
            UserPrefs.user = user;
            String userJson = JsonUtils.toJson(user);
            saveUserJson(userJson);
        }
    }

    /**
     * 将用户json对象保存到sp中
     */
    private static void saveUserJson(String userJson) {
        if (prefs == null) {
            prefs = initPrefs();
        }
        // apply() writes to disk in the background, while the in-memory copy is already current.
        prefs.edit().putString("KEY_USER_JSON", userJson).apply();
    }

    /**
     * 清除用户
     */
    public static synchronized void clearUser() {
        if (prefs == null) {
            prefs = initPrefs();
        }
        user = null;
        SharedPreferences.Editor editor = prefs.edit();
        // Clears every key in SP_LOGIN, not only KEY_USER_JSON, and commit() finishes the write
        // before returning.
        editor.clear();
        editor.commit();
    }

    /**
     * 初始化存储对象
     */
    private static SharedPreferences initPrefs() {
        prefs = AppExecutor.getContext().getSharedPreferences("SP_LOGIN", Context.MODE_PRIVATE);
        return prefs;
    }
}
