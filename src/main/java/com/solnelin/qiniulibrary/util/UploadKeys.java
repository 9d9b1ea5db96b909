package com.solnelin.qiniulibrary.util;

import com.zalvatix.data.DataStore;

import java.util.UUID;

public class UploadKeys {

    /**
     * This builds Uploads/u<userId>/<random UUID><extension>, so "a.jpg" keeps ".jpg". A name
     * without a dot makes substring(-1) throw.
     */
    public static String generateKey(String fileName) {
        StringBuilder key = new StringBuilder();
        key.append("Uploads/u");
        key.append(DataStore.getInstance().getUserId());
        key.append("/");
        key.append(UUID.randomUUID());
        key.append(fileName.substring(fileName.lastIndexOf(".")));
        return key.toString();
    }

}
