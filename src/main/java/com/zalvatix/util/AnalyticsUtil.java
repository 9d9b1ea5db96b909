/*
 * Forwards analytics events and page timing to Umeng's MobclickAgent.
 */
package com.zalvatix.util;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

public class AnalyticsUtil {
    public static void onEvent(Activity context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void onPageStart(String page) {
        MobclickAgent.onPageStart(page);
    }

    public static void onInstalmentEvent(Activity activity, String type) {
        // Maps the Chinese product labels for education, renting and home-decoration instalments
        // to event ids. Any other label sends nothing, and a null type throws
        // NullPointerException.
        if (type.equals("教育分期"))
            onEvent(activity, "eduInstalmentsApply");
        else if (type.equals("租房分期"))
            onEvent(activity, "rentInstalmentsApply");
        else if (type.equals("家装分期"))
            onEvent(activity, "decorationInstalmentsApply");
    }


    public static void onPageEnd(String page) {
        MobclickAgent.onPageEnd(page);
    }
}
