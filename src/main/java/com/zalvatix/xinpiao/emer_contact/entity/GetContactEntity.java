package com.zalvatix.xinpiao.emer_contact.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.util.List;

import me.tatarka.bindingcollectionadapter.BR;

/**
 * 家人和其他紧急联系人，以及各自可选的关系
 */
public class GetContactEntity extends BaseObservable {

    private GetContactItemEntity contacter_family = new GetContactItemEntity();

    private GetContactItemEntity contacter_other = new GetContactItemEntity();

    private List<ContackOptionItem> familyOptions;

    private List<ContackOptionItem> otherOptions;

    @Bindable
    public GetContactItemEntity getContacter_family() {
        return contacter_family;
    }

    public void setContacter_family(GetContactItemEntity contacter_family) {
        this.contacter_family = contacter_family;
        notifyPropertyChanged(BR.contacter_family);
    }

    @Bindable
    public GetContactItemEntity getContacter_other() {
        return contacter_other;
    }

    public void setContacter_other(GetContactItemEntity contacter_other) {
        this.contacter_other = contacter_other;
        notifyPropertyChanged(BR.contacter_other);
    }

    @Bindable
    public List<ContackOptionItem> getFamilyOptions() {
        return familyOptions;
    }

    public void setFamilyOptions(List<ContackOptionItem> familyOptions) {
        this.familyOptions = familyOptions;
        notifyPropertyChanged(BR.familyOptions);
    }

    @Bindable
    public List<ContackOptionItem> getOtherOptions() {
        return otherOptions;
    }

    public void setOtherOptions(List<ContackOptionItem> otherOptions) {
        this.otherOptions = otherOptions;
        notifyPropertyChanged(BR.otherOptions);
    }
}
