/*
 * Reads one already-decoded query parameter from an android Uri.
 */
package com.zalvatix.common.utils;

import android.net.Uri;

public class UriUtils {

    /** The query parameter's value, null when absent. */
    public static String getQueryParam(Uri uri, String key) {
        return uri.getQueryParameter(key);
    }
}
