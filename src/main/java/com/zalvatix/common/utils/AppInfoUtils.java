/*
 * Reads values from the application's manifest meta-data.
 */
package com.zalvatix.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppInfoUtils {

    /** The install channel, from the UMENG_CHANNEL meta-data. */
    public static String getChannel(Context context) {
        return getMetaData(context, "UMENG_CHANNEL");
    }

    /** A manifest meta-data value of the application, null when absent. */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                // String.valueOf turns numeric or boolean meta-data into text, so a channel
                // written as a number still reads back as a string.
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is only logged and ends in null.
            e.printStackTrace();
        }
        return null;
    }
}
