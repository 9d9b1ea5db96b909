/*
 * Creates ACTION_VIEW intents for a URL, optionally carrying a map of parameters.
 */
package com.zalvatix.config.intent;

import android.content.Intent;
import android.net.Uri;

import com.zalvatix.common.utils.JsonUtils;
import com.zalvatix.util.Base64Util;

import java.util.Map;

public class IntentUtils {

    public static Intent viewIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    public static Intent viewIntentWithParams(String url, Map<String, Object> params) {
        // The map travels as JSON in URL-safe, unwrapped Base64 under the params query key, which
        // is the form Base64Util.decodeBase64 reads back.
        url += "?params=" + Base64Util.encodeBase64Url(JsonUtils.toJson(params));
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

}
