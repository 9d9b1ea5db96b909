/*
 * Releases the shared cache database helper.
 */
package com.zalvatix.common.http;

import android.content.Context;

import com.zalvatix.common.db.DatabaseHelper;

public class HttpHelper {

    /**
     * Closes the HTTP cache database; the next request opens it again.
     */
    public static void release(Context context) {
        DatabaseHelper.getInstance(context).close();
        // Cleared after closing, so the next getInstance builds a fresh helper rather than handing
        // out the closed one.
        DatabaseHelper.instance = null;
    }
}
