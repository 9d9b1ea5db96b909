/*
 * Resolves the app's image directory: "SampleApp/img" under external storage when it is mounted,
 * otherwise under the system data directory. The static initializer creates that directory when
 * the class first loads. getImageDir recomputes the path on every call, so it follows the mounted
 * state at that moment.
 */
package com.solnelin.faceLibrary;

import android.os.Environment;

import java.io.File;

public final class StorageUtils {

    static {
        initStorageDirs();
    }

    public static String getImageDir() {
        return getStorageRoot() + File.separator + "img";
    }

    public static void ensureDirectory(String path) {
        File file = new File(path);
        if (file != null && !file.exists()) {
            file.mkdirs();
        }
    }

    public static void initStorageDirs() {
        ensureDirectory(getImageDir());
    }

    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static String getStorageRoot() {
        return isSdCardMounted() ?
                Environment.getExternalStorageDirectory().toString() + File.separator + "SampleApp" :
                Environment.getDataDirectory().toString() + File.separator+ "SampleApp";
    }
}
