/*
 * Process-wide holder of the device's report state in the "sync_device" preferences, reached only
 * through getInstance.
 */
package app.sync;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 设备的上报状态，保存在 "sync_device" 中
 */
public class DeviceStore {

    private static DeviceStore instance;

    private final SharedPreferences prefs;

    private DeviceStore(Context context) {
        prefs = context.getSharedPreferences("sync_device", Context.MODE_PRIVATE);
    }

    /**
     * Keeps the application context, so the single instance never holds on to an activity;
     * synchronized so two first calls build only one instance.
     */
    public synchronized static DeviceStore getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceStore(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 服务端禁止本设备上报
     */
    public boolean isBlocked() {
        // False until the flag has been written.
        return prefs.getBoolean("blocked", false);
    }
}
