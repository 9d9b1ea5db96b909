/*
 * A lazily created singleton that keeps the device id and both hosts in PrefsHelper, hands the
 * user to UserPrefs and keeps the server clock as an in-memory offset. The offset is lost with the
 * process, so getTime equals the local clock until setTime runs.
 */
package com.zalvatix.data;

import com.zalvatix.common.application.AppExecutor;
import com.zalvatix.common.db.DatabaseHelper;
import com.zalvatix.data.entity.User;
import com.zalvatix.util.PrefsHelper;
import com.zalvatix.util.UserPrefs;

/**
 * What requests carry: the device id, the server's clock and the logged-in user (kept by UserPrefs).
 */
public class DataStore {

    /**
     * Volatile, so the double-checked creation below never hands out a half-built object.
     */
    private static volatile DataStore instance;

    /**
     * Server time minus the local clock, in seconds.
     */
    private long timeOffset;

    public static DataStore getInstance() {
        if (instance == null) {
            synchronized (DataStore.class) {
                if (instance == null) {
                    instance = new DataStore();
                }
            }
        }
        return instance;
    }

    public void setDeviceId(String deviceId) {
        PrefsHelper.putString("device_id", deviceId);
    }

    public String getDeviceId() {
        // Null until setDeviceId has stored a value.
        return PrefsHelper.getString("device_id", null);
    }

    /**
     * The server's time in seconds.
     */
    public void setTime(String time) {
        // Example: a server time of "1000" while the local clock reads 990500 ms gives 1000 - 990
        // = 10; text that is not a number throws NumberFormatException.
        timeOffset = Long.parseLong(time) - System.currentTimeMillis() / 1000;
    }

    /**
     * The current time in seconds on the server's clock.
     */
    public long getTime() {
        // Adding the offset to the local seconds gives server time even when the local clock is 10
        // s behind.
        return System.currentTimeMillis() / 1000 + timeOffset;
    }

    public void setHosts(String apiHost, String xpHost) {
        PrefsHelper.putString("api_host", apiHost);
        PrefsHelper.putString("xp_host", xpHost);
    }

    public void saveUser(User user) {
        UserPrefs.saveUser(user);
    }

    /**
     * Null when nobody is logged in.
     */
    public String getUserId() {
        User user = UserPrefs.getUser();
        // Reads the stored user on every call instead of caching it, so it follows saveUser and
        // reset at once.
        return user == null ? null : user.getUid();
    }

    /**
     * Forgets the logged-in user.
     */
    public void reset() {
        UserPrefs.clearUser();
    }

    /**
     * Empties the HTTP cache.
     */
    public void clear() {
        // Uses the context from AppExecutor rather than one passed in.
        DatabaseHelper.getInstance(AppExecutor.getContext()).clearDb();
    }
}
