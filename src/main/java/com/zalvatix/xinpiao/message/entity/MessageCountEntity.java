/*
 * Holds the unread and total message counts as an observable data-binding model; the getters are
 * @Bindable and each setter stores its value then calls notifyPropertyChanged, so bound views
 * refresh only through setTotal and setUnread.
 */
package com.zalvatix.xinpiao.message.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.zalvatix.common.entity.IEntity;
import me.tatarka.bindingcollectionadapter.BR;

/**
 * 消息数量实体
 */
public class MessageCountEntity extends BaseObservable implements IEntity {
    //未读数量
    public int unread;
    //合计数量
    public int total;

    public MessageCountEntity() {

    }

    @Bindable
    public int getTotal() {
        return total;
    }

    @Bindable
    public int getUnread() {
        return unread;
    }

    public void setTotal(int total) {
        this.total = total;
        notifyPropertyChanged(BR.total);
    }

    public void setUnread(int unread) {
        this.unread = unread;
        notifyPropertyChanged(BR.unread);
    }

}
