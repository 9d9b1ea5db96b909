/*
 * Plain holder of an upload token and its lifetime, exposed through getters only.
 */
package com.solnelin.qiniulibrary.entity;

/**
 * The upload token and how long it lasts, in seconds.
 */
public class UpLoadToKen {

    private String token;
    private int expires;

    public String getToken() {
        return token;
    }

    public int getExpires() {
        return expires;
    }
}
