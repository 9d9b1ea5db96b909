package com.zalvatix.xinpiao.main;

import android.content.Intent;
import android.net.Uri;

public class MainIntents {

    /**
     * Opens the home screen through the xinpiao scheme, so whichever activity handles that URI
     * receives it.
     */
    public static Intent homeIntent() {
        String url = "xinpiao://jump/main";
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
}
