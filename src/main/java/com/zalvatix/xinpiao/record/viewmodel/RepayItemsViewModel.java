/*
 * Holds observable repay rows and the mapping from each row to its layout.
 */
package com.zalvatix.xinpiao.record.viewmodel;

import android.databinding.ObservableArrayList;

import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.record.entity.RecordRepayItemEntity;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BR;

public class RepayItemsViewModel {
    public ObservableArrayList<RecordRepayItemEntity> repayItems = new ObservableArrayList<>();
    /**
     * Each entity is set as the repay variable of an item_record_repay row.
     */
    public final ItemView repayItemView = ItemView.of(BR.repay, R.layout.item_record_repay);
}
