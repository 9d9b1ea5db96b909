/*
 * Picks the order-list destination: logged-in users get a VIEW intent for the app's order-list
 * URI, others the login intent; login state is read each time an intent is built.
 */
package com.zalvatix.xinpiao.orders;

import android.content.Intent;
import android.net.Uri;

import com.zalvatix.xinpiao.login.LoginIntentFactory;
import com.zalvatix.xinpiao.login.LoginManager;

/**
 * 订单跳转管理
 */

public class OrderIntents {
    /**
     * 全部订单
     * */
    public static Intent orderListIntent() {
        boolean isLoggedIn = LoginManager.getInstance().isLoggedIn();
        if (isLoggedIn) {
            return  new Intent(Intent.ACTION_VIEW, Uri.parse
                    ("xinpiao://jump/orderlist"));
        }else{
            return  LoginIntentFactory.createLoginIntent();
        }
    }
}
