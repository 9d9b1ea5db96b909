/*
 * Holds the logged-in User, read once from LoginManager when constructed, plus an observable
 * codeEmpty flag that starts true and a payOrderNo string.
 */
package com.zalvatix.xinpiao.repay.state;

import android.databinding.ObservableBoolean;

import com.zalvatix.data.entity.User;
import com.zalvatix.xinpiao.login.LoginManager;

public class PayState {

    public User user ;

    public ObservableBoolean codeEmpty = new ObservableBoolean(true);
    public String payOrderNo;

    public PayState() {
        user = LoginManager.getInstance().getUser();
    }
}
