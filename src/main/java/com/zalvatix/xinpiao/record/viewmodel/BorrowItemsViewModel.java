/*
 * Holds the observable borrow rows and the item layout mapping for the list.
 */
package com.zalvatix.xinpiao.record.viewmodel;

import android.databinding.ObservableArrayList;

import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.record.entity.RecordBorrowItemEntity;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BR;

public class BorrowItemsViewModel {
    public ObservableArrayList<RecordBorrowItemEntity> borrowItems = new ObservableArrayList<>();
    /**
     * Each row uses item_record_borrow, and its entity is bound to that layout's borrow variable.
     */
    public final ItemView borrowItemView = ItemView.of(BR.borrow,R.layout.item_record_borrow);
}
