/*
 * Tells whether external storage can be read and written; a read-only mount gives false.
 */
package com.zalvatix.common.utils.storage;

import android.os.Environment;

public class StorageUtils {

    /** Whether external storage is mounted read-write. */
    public static boolean isExternalAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
