package com.zalvatix.xinpiao.login.viewmodel;

import android.databinding.ObservableBoolean;

import com.zalvatix.xinpiao.login.entity.ResetingPageInfoEntity;

/**
 * 重置密码页ViewModel
 */
public class ResetPasswordViewModel {

    /**
     * codeSent starts false; the empty flags start true, as the fields start empty.
     */
    public ObservableBoolean codeSent = new ObservableBoolean(false);
    public ObservableBoolean phoneEmpty = new ObservableBoolean(true);
    public ObservableBoolean codeEmpty = new ObservableBoolean(true);
    public ObservableBoolean passwordEmpty = new ObservableBoolean(true);
    public ObservableBoolean confirmEmpty = new ObservableBoolean(true);
    /**
     * Holds the mobile number, codes and passwords that ResetPasswordPresenter reads and sends.
     */
    public ResetingPageInfoEntity resetInfo = new ResetingPageInfoEntity();//重置密码信息

}
