/*
 * Holds the form fields of the password-reset screen as a data-binding observable: each getter is
 * marked @Bindable so a layout can read it, and each setter only stores the new value in its
 * field.
 */
package com.zalvatix.xinpiao.login.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.zalvatix.common.entity.IEntity;

public class ResetingPageInfoEntity extends BaseObservable implements IEntity {

    /**
     * Starts with a non-null value, while the other four fields stay null until their setters run.
     */
    private String ccode = "abcdefg";
    private String mobile;
    private String vcode;
    private String passwd;
    private String confirm_passwd;

    @Bindable
    public String getCcode() {
        return ccode;
    }

    @Bindable
    public String getConfirm_passwd() {
        return confirm_passwd;
    }

    @Bindable
    public String getMobile() {
        return mobile;
    }

    @Bindable
    public String getPasswd() {
        return passwd;
    }

    @Bindable
    public String getVcode() {
        return vcode;
    }

    public void setCcode(String ccode) {
        this.ccode = ccode;
    }

    public void setConfirm_passwd(String confirm_passwd) {
        this.confirm_passwd = confirm_passwd;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }
}
