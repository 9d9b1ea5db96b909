/*
 * Small text checks: empty text and the account record's borrow flag.
 */
package com.zalvatix.common.utils;

public class OptionUtils {

    public static boolean isEmpty(CharSequence text) {
        // Null counts as empty, so callers need no null check of their own.
        return text == null || text.length() == 0;
    }

    /** An account record whose opt is "0" is a borrow (money in, shown with "+"). */
    public static boolean isBorrow(String opt) {
        return "0".equals(opt);
    }
}
