package com.zalvatix.xinpiao.login.viewmodel;

import android.databinding.ObservableBoolean;

import com.zalvatix.xinpiao.login.entity.ResetingPageInfoEntity;

/**
 * 重置密码页ViewModel
 */
public class ResetPasswordViewModel {

    /**
     * codeSent starts false; the fill flags start true so no field shows as empty at first.
     */
    public ObservableBoolean codeSent = new ObservableBoolean(false);
    public ObservableBoolean phoneFilled = new ObservableBoolean(true);
    public ObservableBoolean codeFilled = new ObservableBoolean(true);
    public ObservableBoolean passwordFilled = new ObservableBoolean(true);
    public ObservableBoolean confirmFilled = new ObservableBoolean(true);
    /**
     * Holds the mobile number, codes and passwords that ResetPasswordPresenter reads and sends.
     */
    public ResetingPageInfoEntity resetInfo = new ResetingPageInfoEntity();//重置密码信息

}
