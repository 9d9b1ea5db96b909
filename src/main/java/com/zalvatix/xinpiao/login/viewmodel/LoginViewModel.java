package com.zalvatix.xinpiao.login.viewmodel;

import android.databinding.ObservableBoolean;

/**
 * 登录页ViewModel
 */
public class LoginViewModel {

    /**
     * All flags start true: the fields start empty and count as valid until the user types.
     */
    public ObservableBoolean phoneEmpty = new ObservableBoolean(true);
    public ObservableBoolean passwordEmpty = new ObservableBoolean(true);
    public ObservableBoolean phoneValid = new ObservableBoolean(true);//默认验证通过
    public ObservableBoolean passwordValid = new ObservableBoolean(true);//默认验证通过

}
