package com.zalvatix.xinpiao.record;

import android.content.Intent;
import android.net.Uri;

import com.zalvatix.xinpiao.login.LoginIntentFactory;
import com.zalvatix.xinpiao.login.LoginManager;

public class RecordNavigation {

    /**
     * Returns the record list deep link when logged in, and otherwise the login intent, so callers
     * must handle either.
     */
    public static Intent createRecordListIntent() {
        Intent intent;
        if (LoginManager.getInstance().isLoggedIn()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("xinpiao://jump/recordlist"));
        } else {
            intent = LoginIntentFactory.createLoginIntent();
        }

        return intent;
    }
}
