/*
 * Holds the observable account rows and the item layout mapping for the list.
 */
package com.zalvatix.xinpiao.record.viewmodel;

import android.databinding.ObservableArrayList;

import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.record.entity.RecordAccountItemEntity;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BR;

public class AccountItemsViewModel {
    public ObservableArrayList<RecordAccountItemEntity> accountItems = new ObservableArrayList<>();
    /**
     * Each row is inflated from item_record_account and given to it as the account variable.
     */
    public final ItemView accountItemView = ItemView.of(BR.account,R.layout.item_record_account);
}
