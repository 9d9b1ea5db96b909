/*
 * Observable data-binding model for a bank card entry. Each setter stores its value and then
 * notifies the matching BR property id, so views bound to the @Bindable getters refresh.
 */
package com.zalvatix.data.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.zalvatix.common.entity.IEntity;

import me.tatarka.bindingcollectionadapter.BR;

public class Bank extends BaseObservable implements IEntity {

    /**
     * These fields are also public, so writing them directly skips notifyPropertyChanged and bound
     * views keep the old value.
     */
    public String bankIcon;
    public String bankName;
    public String cardNumber;

    @Bindable
    public String getBankIcon() {
        return bankIcon;
    }

    @Bindable
    public String getBankName() {
        return bankName;
    }

    @Bindable
    public String getCardNumber() {
        return cardNumber;
    }

    public void setBankIcon(String bankIcon) {
        this.bankIcon = bankIcon;
        notifyPropertyChanged(BR.bankIcon);
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
        notifyPropertyChanged(BR.bankName);
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
        notifyPropertyChanged(BR.cardNumber);
    }
}
