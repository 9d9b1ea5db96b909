/*
 * Flags a call as a repeat if it comes under 500 ms after the last accepted one. One static
 * timestamp serves all callers.
 */
package com.zalvatix.common.view;

public class ClickUtils {

    private static long lastClickTime = 0;

    /**
     * 防重复点击
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }


}
