/*
 * Reads and writes single typed values in the "zalvatix" preferences file through the application
 * context. One such value is the ENVIRONMENT_KEY that EnvironmentConfig stores and ServerUrls
 * reads once when it loads. Each call looks the file up again rather than holding on to it. Each
 * put saves with apply(), so later reads in this process see the value at once while the disk
 * write finishes in the background.
 */
package com.zalvatix.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalvatix.common.application.AppExecutor;

public class PrefsHelper {

    private static String prefName = "zalvatix";

    private static SharedPreferences getPrefs() {
        // MODE_MULTI_PROCESS asks the platform to check the file again for changes made by other
        // processes when it is fetched.
        return AppExecutor.getContext().getSharedPreferences(prefName, Context.MODE_MULTI_PROCESS);
    }

    public static void putInt(String key, int value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putLong(String key, long value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * The Boolean is unboxed, so a null value throws NullPointerException.
     */
    public static void putBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static int getInt(String key, int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }

    public static boolean getBoolean(String key, Boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }
}
