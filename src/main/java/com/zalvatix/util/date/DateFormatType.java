/*
 * Pairs each date pattern, written in SimpleDateFormat letter syntax, with a show-only flag. The
 * patterns run from full seconds down to a month-and-day form; MM_DD_CN is the only one flagged
 * true.
 */
package com.zalvatix.util.date;

/**
 * Date patterns DateUtil formats and parses with; show-only ones are never tried when parsing.
 */
public enum DateFormatType {
    YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss", false),
    YYYY_MM_DD_HH_MM("yyyy-MM-dd HH:mm", false),
    YYYY_MM_DD("yyyy-MM-dd", false),
    MM_DD_CN("MM月dd日", true);

    private final String value;
    private final boolean showOnly;

    DateFormatType(String value, boolean showOnly) {
        this.value = value;
        this.showOnly = showOnly;
    }

    public String getValue() {
        return value;
    }

    public boolean isShowOnly() {
        return showOnly;
    }
}
