/*
 * Holds the orders string list and the total_funds string, and RepayOrderState keeps one instance.
 * Both getters are bindable, but only setTotal_funds fires a change event, so replacing orders
 * through setOrders sends nothing to bound views.
 */
package com.zalvatix.xinpiao.repay.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.zalvatix.common.entity.IEntity;

import java.util.List;
import me.tatarka.bindingcollectionadapter.BR;

public class RepayOrderNoEntity extends BaseObservable implements IEntity{
    public List<String>  orders;
    public String total_funds;

    @Bindable
    public List<String> getOrders() {
        return this.orders;
    }

    @Bindable
    public String getTotal_funds() {
        return this.total_funds;
    }

    public void setOrders(List<String> orders) {
        this.orders = orders;
    }

    public void setTotal_funds(String total_funds) {
        this.total_funds = total_funds;
        notifyPropertyChanged(BR.total_funds);
    }
}
