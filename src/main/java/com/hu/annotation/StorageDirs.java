/*
 * Derives the app's folder paths under a ZalvaTix root and makes sure those folders exist. The
 * root is on external storage when StorageUtils reports it available, and under the data directory
 * otherwise. Every getter recomputes the root, so the paths follow the current storage state.
 * Loading the class creates the four subfolders, and resetDirs wipes the whole root and then
 * recreates them.
 */
package com.hu.annotation;

import android.os.Environment;

import com.zalvatix.common.utils.storage.StorageUtils;

import java.io.File;

public final class StorageDirs {
    static {
        // The first use of the class creates the folders before any requested path is returned.
        createAllDirs();
    }

    public static String getRootDir() {
        return StorageUtils.isExternalAvailable() ? Environment.getExternalStorageDirectory().toString() + File.separator + "ZalvaTix" : Environment.getDataDirectory().toString() + File.separator + "ZalvaTix";
    }

    public static String getImageDir() {
        return getRootDir() + File.separator + "img";
    }

    public static String getTempDir() {
        return getRootDir() + File.separator + "temp";
    }

    public static String getDownloadDir() {
        return getRootDir() + File.separator + "download";
    }

    public static String getDataDir() {
        return getRootDir() + File.separator + "data";
    }

    public static void createAllDirs() {
        ensureDir(getImageDir());
        ensureDir(getTempDir());
        ensureDir(getDownloadDir());
        ensureDir(getDataDir());
    }

    public static void ensureDir(String strPath) {
        File file = new File(strPath);
        if(file != null && !file.exists()) {
            // mkdirs also creates the missing ZalvaTix root along with the subfolder.
            file.mkdirs();
        }
    }

    /**
     * Works depth-first: children are removed before their folder, because a directory that still
     * holds entries cannot be deleted.
     */
    public static void deleteRecursively(File dir) {
        if (dir.isFile()) {
            dir.delete();
            return;
        }
        if (dir.isDirectory()) {
            File[] fileList = dir.listFiles();
            if (fileList == null || fileList.length == 0) {
                dir.delete();
                return;
            }
            for (int i = 0; i < fileList.length; i++) {
                deleteRecursively(fileList[i]);
            }
            dir.delete();
        }
    }

    /**
     * Everything under the root is lost, including files the app put there itself, before the
     * empty subfolders are created again.
     */
    public static void resetDirs() {
        String rootDir = getRootDir();
        File lfile = new File(rootDir);
        deleteRecursively(lfile);

        createAllDirs();
    }
}
