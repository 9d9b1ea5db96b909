/*
 * Backs a bound order list. It holds an observable list of OrderItemEntity and an ItemView that
 * binds each item to the item_order layout through the BR.order variable.
 */
package com.zalvatix.xinpiao.orders.viewmodel;

import android.databinding.ObservableArrayList;

import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.orders.entity.OrderItemEntity;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BR;

public class OrderListViewModel {

    public ObservableArrayList<OrderItemEntity> items = new ObservableArrayList<>();
    public final ItemView itemView = ItemView.of(BR.order, R.layout.item_order);
}
