/*
 * Builds a plain view intent for the setting deep link, with no login check.
 */
package com.zalvatix.xinpiao.setting;

import android.content.Intent;
import android.net.Uri;

public class SettingRouter {

    public static Intent buildIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(
                "xinpiao://jump/setting"));
    }
}
