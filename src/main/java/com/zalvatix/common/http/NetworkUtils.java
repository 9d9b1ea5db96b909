/*
 * Reports the active connection as a short label.
 */
package com.zalvatix.common.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * "wifi", the mobile network's subtype name (such as "LTE"), or "none" when not connected.
     */
    public static String getNetType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network and one still connecting both count as none.
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // Any other connected type reports its subtype name as the system gives it.
        return info.getSubtypeName();
    }
}
