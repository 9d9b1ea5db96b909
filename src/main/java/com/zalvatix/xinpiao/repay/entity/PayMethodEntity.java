/*
 * Models the payment-method reply that PayMethodResponse builds by mapping the whole response
 * object with JsonUtils. It bundles two flag strings, the channel choices in pay_info and the
 * account details in user_info; every getter is bindable and every setter notifies its property.
 */
package com.zalvatix.xinpiao.repay.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.zalvatix.common.entity.IEntity;
import me.tatarka.bindingcollectionadapter.BR;

/**
 * 类描述：
 * 详情数据

 */

public class PayMethodEntity extends BaseObservable implements IEntity {
    /**
     * Both flags are kept as the raw strings received, and nothing here converts them, so callers
     * must compare the text themselves.
     */
    public String need_bind;
    public String need_rebind;
    public PayInfoBean pay_info;
    public UserInfoBean user_info;

    @Bindable
    public String getNeed_bind() {
        return this.need_bind;
    }

    @Bindable
    public String getNeed_rebind() {
        return this.need_rebind;
    }

    @Bindable
    public PayInfoBean getPay_info() {
        return this.pay_info;
    }

    @Bindable
    public UserInfoBean getUser_info() {
        return this.user_info;
    }

    public void setNeed_bind(String need_bind) {
        this.need_bind = need_bind;
        notifyPropertyChanged(BR.need_bind);
    }

    public void setNeed_rebind(String need_rebind) {
        this.need_rebind = need_rebind;
        notifyPropertyChanged(BR.need_rebind);
    }

    public void setPay_info(PayInfoBean pay_info) {
        this.pay_info = pay_info;
        notifyPropertyChanged(BR.pay_info);
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
        notifyPropertyChanged(BR.user_info);
    }
}
