package com.zalvatix.xinpiao.login;

import android.content.Intent;
import android.net.Uri;

public class LoginIntentFactory {

    /**
     * The same route the web bridge opens for its login.
     */
    public static Intent createLoginIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("xinpiao://jump/login"));
    }
}
