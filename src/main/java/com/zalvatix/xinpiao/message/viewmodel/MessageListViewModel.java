/*
 * Backs the message list page: messageItems is an ObservableArrayList, so adds and removes notify
 * the bound adapter, and itemView pairs each MessageItemEntity with the messageItem binding
 * variable in item_message.
 */
package com.zalvatix.xinpiao.message.viewmodel;

import android.databinding.ObservableArrayList;

import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.message.entity.MessageItemEntity;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BR;

/**
 * ViewModel: 消息列表页
 */

public class MessageListViewModel {

    public ObservableArrayList<MessageItemEntity> messageItems;
    public final ItemView itemView;

    public MessageListViewModel() {
        messageItems = new ObservableArrayList<>();
        itemView = ItemView.of(BR.messageItem, R.layout.item_message);//绑定列表项的数据绑定变量（id 49）和布局
    }
}
