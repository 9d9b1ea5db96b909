/*
 * Holds the registration form's values for data binding: phone number, verification code, both
 * password entries, the agreement flag and ccode. The presenter reads them when it checks input
 * and submits, and a successful send-code reply replaces ccode with the server's value.
 */
package com.zalvatix.xinpiao.register.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.zalvatix.common.entity.IEntity;

public class PageInfoEntity extends BaseObservable implements IEntity {
    private String phoneNum = "";
    private String phoneIdentifyingCode = "";
    private String loginPsw = "";
    private String confirmPsw = "";
    /**
     * This default stays until sendCodeCallback overwrites it, so a register sent before a code
     * reply succeeds carries this value.
     */
    private String ccode = "abcdefg";
    private boolean isChecked = false;

    public PageInfoEntity() {
    }

    /**
     * The parameter order differs from the field order: confirmPsw comes first and phoneNum last,
     * so match arguments by position with care.
     */
    public PageInfoEntity(String confirmPsw, boolean isChecked, String loginPsw, String phoneIdentifyingCode, String ccode, String phoneNum) {
        this.confirmPsw = confirmPsw;
        this.isChecked = isChecked;
        this.loginPsw = loginPsw;
        this.phoneIdentifyingCode = phoneIdentifyingCode;
        this.phoneNum = phoneNum;
        this.ccode = ccode;

    }
    @Bindable
    public String getCcode() {
        return ccode;
    }

    public void setCcode(String ccode) {
        this.ccode = ccode;
    }

    @Bindable
    public String getConfirmPsw() {
        return confirmPsw;
    }

    public void setConfirmPsw(String confirmPsw) {
        this.confirmPsw = confirmPsw;
    }

    /**
     * checkedChangeListener mirrors the agreement box here, but refreshSubmitState reads the
     * checkbox view, not this flag.
     */
    @Bindable
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Bindable
    public String getLoginPsw() {
        return loginPsw;
    }

    public void setLoginPsw(String loginPsw) {
        this.loginPsw = loginPsw;
    }

    @Bindable
    public String getPhoneIdentifyingCode() {
        return phoneIdentifyingCode;
    }

    public void setPhoneIdentifyingCode(String phoneIdentifyingCode) {
        this.phoneIdentifyingCode = phoneIdentifyingCode;
    }

    @Bindable
    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }


    @Override
    public String toString() {
        return "PageInfoEntity{" +
                "ccode='" + ccode + '\'' +
                ", phoneNum='" + phoneNum + '\'' +
                ", phoneIdentifyingCode='" + phoneIdentifyingCode + '\'' +
                ", loginPsw='" + loginPsw + '\'' +
                ", confirmPsw='" + confirmPsw + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }
}
