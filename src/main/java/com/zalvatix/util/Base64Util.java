package com.zalvatix.util;

import android.util.Base64;

public class Base64Util {
    // 解码; null stays null
    public static String decodeBase64(String decodeStr) {
        return decodeStr == null ? null : new String(Base64.decode(decodeStr.getBytes(), Base64.URL_SAFE));
    }

    // 编码
    public static String encodeBase64Url(String source) {
        // URL_SAFE uses '-' and '_' in place of '+' and '/'; decodeBase64 expects that same
        // alphabet. NO_WRAP keeps line breaks out of the URL.
        return Base64.encodeToString(source.getBytes(),
                Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public static String encodeBase64(String source) {
        return Base64.encodeToString(source.getBytes(),
                Base64.DEFAULT);
    }
}
