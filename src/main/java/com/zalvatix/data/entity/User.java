/*
 * A data-binding observable user: each bindable getter has a setter that notifies its BR id, so
 * bound views refresh. Copying into it with BeanCopier.copy goes through these setters.
 */
package com.zalvatix.data.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import me.tatarka.bindingcollectionadapter.BR;

/**
 * The logged-in user, as the login answer's data carries it and as UserPrefs stores it.
 */
public class User extends BaseObservable {

    private String uid;
    private String mobile;
    private String icon;
    private String token;

    @Bindable
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
        notifyPropertyChanged(BR.uid);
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
    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
        notifyPropertyChanged(BR.icon);
    }

    /**
     * The token has no setter and is not bindable, so BeanCopier.copy skips it.
     */
    public String getToken() {
        return token;
    }
}
