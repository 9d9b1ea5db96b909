/*
 * Builds the intent for the repay list deep link, or the login intent when no user is logged in;
 * the list link carries no parameters.
 */
package com.zalvatix.xinpiao.repay.route;

import android.content.Intent;
import android.net.Uri;

import com.zalvatix.xinpiao.login.LoginIntentFactory;
import com.zalvatix.xinpiao.login.LoginManager;

public class RepayListRouter {

    public static Intent buildListIntent() {
        Intent intent;
        if (!LoginManager.getInstance().isLoggedIn()) {
            intent = LoginIntentFactory.createLoginIntent();
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "xinpiao://jump/repaylist"));
        }
        return intent;
    }
}
