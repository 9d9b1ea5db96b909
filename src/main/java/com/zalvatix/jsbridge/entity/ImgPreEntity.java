/*
 * Holds the preview URLs and the start index, readable only through getters.
 */
package com.zalvatix.jsbridge.entity;

import java.util.ArrayList;

/**
 * The data of HXImgPre: the images to preview and the one to open on.
 */
public class ImgPreEntity {

    private ArrayList<String> preUrls;
    /**
     * An index into preUrls; it stays 0 when nothing sets it.
     */
    private int currentIndex;

    public ArrayList<String> getPreUrls() {
        return preUrls;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }
}
