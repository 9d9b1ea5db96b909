/*
 * Single shared access point to the report settings in the "sync_settings" preferences.
 * getSettings hands out a SettingsSnapshot over the same preferences, and each of its getters
 * takes the caller's default.
 */
package app.sync;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 上报设置，保存在 "sync_settings" 中
 */
public class SettingsProvider {

    private static SettingsProvider instance;

    private final SharedPreferences prefs;

    private SettingsProvider(Context context) {
        prefs = context.getSharedPreferences("sync_settings", Context.MODE_PRIVATE);
    }

    /**
     * Keeps only the application context; synchronized so concurrent first calls create only one
     * instance.
     */
    public synchronized static SettingsProvider getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsProvider(context.getApplicationContext());
        }
        return instance;
    }

    public SettingsSnapshot getSettings() {
        // The snapshot wraps the live preferences rather than copying them, so each getter reads
        // the value current at the time of its call.
        return new SettingsSnapshot(prefs);
    }

    /**
     * 设置的一次读取；每个方法的参数是没有设置时的默认值
     */
    public static class SettingsSnapshot {

        private final SharedPreferences prefs;

        SettingsSnapshot(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public int getInterval(int defValue) {
            return prefs.getInt("interval", defValue);
        }

        public long getCacheAge(long defValue) {
            return prefs.getLong("cache_age", defValue);
        }

        public int getLatentWindow(int defValue) {
            return prefs.getInt("latent_window", defValue);
        }
    }
}
