/*
 * Groups one AlipayBean and one BankBean under a single observable object, which PayMethodEntity
 * carries as pay_info. Replacing either child through its setter notifies observers of this
 * object, while edits made inside a child notify only that child's own observers.
 */
package com.zalvatix.xinpiao.repay.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.zalvatix.common.entity.IEntity;
import me.tatarka.bindingcollectionadapter.BR;

public class PayInfoBean extends BaseObservable implements IEntity {
    public AlipayBean alipay;
    public BankBean bank;

    @Bindable
    public AlipayBean getAlipay() {
        return this.alipay;
    }

    @Bindable
    public BankBean getBank() {
        return this.bank;
    }

    public void setAlipay(AlipayBean alipay) {
        this.alipay = alipay;
        notifyPropertyChanged(BR.alipay);
    }

    public void setBank(BankBean bank) {
        this.bank = bank;
        notifyPropertyChanged(BR.bank);
    }
}
