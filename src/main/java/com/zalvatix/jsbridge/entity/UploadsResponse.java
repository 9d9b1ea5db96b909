/*
 * Wraps the list of uploaded picture URLs.
 */
package com.zalvatix.jsbridge.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer to HXPicture: the URLs of the uploaded pictures.
 */
public class UploadsResponse {

    /**
     * Starts empty, so a reply with no uploads still carries a list.
     */
    public List<String> succList = new ArrayList<>();

    public UploadsResponse() {
    }

    public UploadsResponse(List<String> succList) {
        this.succList = succList;
    }
}
