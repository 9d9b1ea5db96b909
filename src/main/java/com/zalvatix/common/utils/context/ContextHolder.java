/*
 * Keeps one static Context set by init and reads the app's package info through it; the device
 * values come straight from Build.
 */
package com.zalvatix.common.utils.context;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Keeps the application context and answers the app's version and the device's model.
 */
public class ContextHolder {

    /**
     * init must set this before the version getters run; they throw on a null context.
     */
    private static Context context;

    public static void init(Context context) {
        ContextHolder.context = context;
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        // When the package lookup fails, the name falls back to an empty string and the code falls
        // back to 0.
        return info != null ? info.versionName : "";
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info != null ? info.versionCode : 0;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    private static PackageInfo getPackageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
