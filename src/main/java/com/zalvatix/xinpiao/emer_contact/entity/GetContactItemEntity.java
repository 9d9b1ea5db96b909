package com.zalvatix.xinpiao.emer_contact.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import me.tatarka.bindingcollectionadapter.BR;

/**
 * 一个紧急联系人
 */
public class GetContactItemEntity extends BaseObservable {

    private String name;

    private String mobile;

    private String relation_ship;

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
    }

    @Bindable
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
        notifyPropertyChanged(BR.mobile);
    }

    @Bindable
    public String getRelation_ship() {
        return relation_ship;
    }

    public void setRelation_ship(String relation_ship) {
        this.relation_ship = relation_ship;
        notifyPropertyChanged(BR.relation_ship);
    }
}
