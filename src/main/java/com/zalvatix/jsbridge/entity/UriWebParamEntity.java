/*
 * A read-only holder of a link's title and url, filled from outside the class.
 */
package com.zalvatix.jsbridge.entity;

/**
 * The decoded params of a web page link: {"title", "url"}.
 */
public class UriWebParamEntity {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
