/*
 * Captures the device model, the OS release and the identifier from IdProvider into the record
 * each ReportRecord carries.
 */
package app.sync;

import android.content.Context;
import android.os.Build;

/**
 * 上报记录里的设备信息
 */
public class DeviceInfo {

    public String model;
    public String osVersion;
    public String deviceId;

    public static DeviceInfo collect(Context context) {
        DeviceInfo info = new DeviceInfo();
        info.model = Build.MODEL;
        info.osVersion = Build.VERSION.RELEASE;
        info.deviceId = IdProvider.getId(context);
        return info;
    }
}
