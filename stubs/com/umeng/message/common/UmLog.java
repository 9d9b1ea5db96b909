/*
 * Stand-in for com.umeng.message.common.UmLog of the Umeng push SDK, which is not served: the SDK's
 * log, here android.util.Log.
 */
package com.umeng.message.common;

import android.util.Log;

public class UmLog {

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
