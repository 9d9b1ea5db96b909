package com.zalvatix.xinpiao.login.viewmodel;

import android.databinding.ObservableBoolean;

/**
 * 登录页ViewModel
 */
public class LoginViewModel {

    /**
     * All flags start true, so the page shows no empty or invalid state before the user types.
     */
    public ObservableBoolean phoneFilled = new ObservableBoolean(true);
    public ObservableBoolean passwordFilled = new ObservableBoolean(true);
    public ObservableBoolean phoneValid = new ObservableBoolean(true);//默认验证通过
    public ObservableBoolean passwordValid = new ObservableBoolean(true);//默认验证通过

}
