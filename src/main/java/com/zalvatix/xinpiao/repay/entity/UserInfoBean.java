/*
 * Holds four private strings, bank, bank_name, bank_url and mobile, reachable only through
 * accessors, and PayMethodEntity carries it as user_info. The getters are marked @Bindable, yet no
 * setter calls notifyPropertyChanged, so setting a value sends no change event to observers.
 */
package com.zalvatix.xinpiao.repay.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.zalvatix.common.entity.IEntity;

public class UserInfoBean  extends BaseObservable implements IEntity {
    private String bank;
    private String bank_name;
    private String bank_url;
    private String mobile;

    @Bindable
    public String getBank() {
        return this.bank;
    }

    @Bindable
    public String getBank_name() {
        return this.bank_name;
    }


    @Bindable
    public String getBank_url() {
        return this.bank_url;
    }

    @Bindable
    public String getMobile() {
        return this.mobile;
    }

    public void setBank(String bank) {

        this.bank = bank;

    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;

    }

    public void setBank_url(String bank_url) {
        this.bank_url = bank_url;

    }

    public void setMobile(String mobile) {
        this.mobile = mobile;

    }
}
