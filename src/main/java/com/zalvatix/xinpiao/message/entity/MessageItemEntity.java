/*
 * Holds one message's fields publicly; it extends BaseObservable but never notifies, so field
 * edits reach bound views only on rebind.
 */
package com.zalvatix.xinpiao.message.entity;

import android.databinding.BaseObservable;

import com.zalvatix.common.entity.IEntity;

/**
 * 消息实体
 */
public class MessageItemEntity extends BaseObservable implements IEntity {

    public String mid;
    public String title;
    public String content;
    public String action;
    public String time;
    public int isread;

    public int style;

    public MessageItemEntity() {

    }


}
