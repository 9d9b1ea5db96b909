/*
 * Pairs a StatuResult with any data object to form one reply.
 */
package com.zalvatix.jsbridge.entity;

/**
 * One reply to the page: its status and its data, sent as JSON.
 */
public class MsgEntity {

    public StatuResult status;
    public Object data;

    public MsgEntity() {
    }

    public MsgEntity(StatuResult status, Object data) {
        this.status = status;
        this.data = data;
    }
}
