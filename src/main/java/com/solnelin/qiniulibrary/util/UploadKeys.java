package com.solnelin.qiniulibrary.util;

import com.zalvatix.data.DataStore;

import java.util.UUID;

public class UploadKeys {

    /**
     * This builds Uploads/u<userId>/<random UUID><extension>, so "a.jpg" keeps ".jpg". A file name
     * without a dot (a dot in a folder name does not count) gets no extension.
     */
    public static String generateKey(String fileName) {
        StringBuilder key = new StringBuilder();
        key.append("Uploads/u");
        key.append(DataStore.getInstance().getUserId());
        key.append("/");
        key.append(UUID.randomUUID());
        int dot = fileName.lastIndexOf(".");
        key.append(dot > fileName.lastIndexOf("/") ? fileName.substring(dot) : "");
        return key.toString();
    }

}
