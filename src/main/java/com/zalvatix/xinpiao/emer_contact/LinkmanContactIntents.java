package com.zalvatix.xinpiao.emer_contact;

import android.content.Intent;
import android.net.Uri;

public class LinkmanContactIntents {

    public static Intent newIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("xinpiao://jump/emergencycontact"));
    }
}
