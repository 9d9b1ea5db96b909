/*
 * Thin gate in front of android.util.Log: each level checks one shared flag first, so turning that
 * flag off silences all four levels at once.
 */
package com.zalvatix.util;

import android.util.Log;

public class Logger {

    /**
     * Public and true by default, so logging stays on until setEnabled(false) or a direct
     * assignment turns it off.
     */
    public static boolean enabled = true;

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void debug(String tag, String msg) {
        if (isEnabled()) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (isEnabled()) {
            Log.i(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (isEnabled()) {
            Log.e(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (isEnabled()) {
            Log.w(tag, msg);
        }
    }
}
