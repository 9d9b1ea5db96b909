/*
 * Holds bindable state for the repay list: the amountEmpty flag, which starts false, one
 * RepayEntity, and the items list drawn through itemView.
 */
package com.zalvatix.xinpiao.repay.state;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;

import com.zalvatix.xinpiao.R;
import com.zalvatix.xinpiao.repay.entity.RepayEntity;
import com.zalvatix.xinpiao.repay.entity.RepayItemEntity;

import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.BR;

/**
 * 还款列表页面

 */

public class RepayListState {
    public ObservableBoolean amountEmpty = new ObservableBoolean();
    public RepayEntity repayEntity = new RepayEntity();
    public ObservableArrayList<RepayItemEntity> items = new ObservableArrayList<>();
    /**
     * Each element of items is bound to the entity variable of the item_reapy layout, and
     * ObservableArrayList reports inserts and removals to its listeners.
     */
    public final ItemView itemView = ItemView.of(BR.entity, R.layout.item_reapy);

}
