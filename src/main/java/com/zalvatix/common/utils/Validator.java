/*
 * Checks phone numbers and passwords against whole-string regular expressions; null is never
 * valid.
 */
package com.zalvatix.common.utils;

import java.util.regex.Pattern;

public class Validator {

    /** A mainland mobile number: 11 digits starting with 1. */
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");

    /** 6位及以上数字或字母 */
    private static final Pattern PASSWORD = Pattern.compile("[0-9A-Za-z]{6,}");

    public static boolean isValidPhone(String phone) {
        // matches() needs the whole text to fit, so 12 digits or a leading + fail.
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isValidPassword(String password) {
        // abc12 fails on length and abc_123 on the underscore.
        return password != null && PASSWORD.matcher(password).matches();
    }
}
