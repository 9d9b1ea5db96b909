package com.zalvatix.xinpiao.message;

import android.content.Intent;
import android.net.Uri;

import com.zalvatix.xinpiao.login.LoginIntentFactory;
import com.zalvatix.xinpiao.login.LoginManager;

/**
 * 消息跳转管理
 */
public class MessageIntentHelper {

    /**
     * 消息列表；未登录时去登录
     */
    public static Intent getMessageIntent() {
        if (LoginManager.getInstance().isLoggedIn()) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse("xinpiao://jump/messagelist"));
        } else {
            return LoginIntentFactory.createLoginIntent();
        }
    }
}
