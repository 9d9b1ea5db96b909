/*
 * Holds a reply's code and its message.
 */
package com.zalvatix.jsbridge.entity;

/**
 * The status of a reply to the page: a code (OK, ERROR, CANCEL) and its message.
 */
public class StatuResult {

    /**
     * The no-argument constructor keeps these defaults.
     */
    public String code = "OK";
    public String msg = "成功";

    public StatuResult() {
    }

    public StatuResult(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
