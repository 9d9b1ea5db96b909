/*
 * Formats dates to strings and parses strings back, either with a given DateFormatType or pattern
 * or, through parseAuto, by guessing the type. Apart from today(), formatting and parsing go
 * through getFormatter, which keeps one non-lenient SimpleDateFormat per thread and sets its
 * pattern again on each call. findMatchingFormat tries each type that is not flagged show-only
 * against the whole string and passes all successful results to closestDate, which picks one.
 * Failures come back as null, not as exceptions.
 */
package com.zalvatix.util.date;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DateUtil {
    /**
     * One formatter per thread: SimpleDateFormat keeps mutable state while it works, so a
     * thread-local avoids sharing one across threads without creating a new object on every call.
     */
    private final static ThreadLocal<SimpleDateFormat> formatterCache = new ThreadLocal();

    /**
     * Held only while getFormatter creates a thread's first formatter.
     */
    private final static Object lock = new Object();


    /**
     * Counts calendar days: both dates are cut to yyyy-MM-dd first, so 23:00 and 01:00 the next
     * day give 1; rounding keeps a 23- or 25-hour day across a daylight-saving change at 1.
     * Argument order does not matter; a null date gives -1.
     */
    public static int daysBetween(Date first, Date second) {
        int days;

        Date date1 = parse(format(first), DateFormatType.YYYY_MM_DD);
        Date date2 = parse(format(second), DateFormatType.YYYY_MM_DD);
        if (date1 != null && date2 != null) {
            // Dividing by a double gives a fractional day count before rounding; for example,
            // 172,800,000 ms apart is 2.0 days, which gives 2.
            days = (int) Math.round(Math.abs(date1.getTime() - date2.getTime()) / (1000 * 60 * 60 * 24d));
        } else {
            days = -1;
        }
        return days;
    }

    public static DateFormatType findMatchingFormat(String time) {
        // Keyed by parsed time in milliseconds, so when two formats give the same instant, the map
        // keeps only the later one in DateFormatType order. The list still holds both values.
        Map<Long, DateFormatType> map = new HashMap<Long, DateFormatType>();
        List<Long> list = new ArrayList();
        for (DateFormatType formatType : DateFormatType.values()) {
            // Types flagged show-only are never tried here.
            if (!formatType.isShowOnly()) {
                Date checkDate = null;
                if (time != null) {
                    try {
                        // The ParsePosition form returns null instead of throwing and records how
                        // far parsing got. The length check below uses that position to reject a
                        // shorter pattern that matches only the start of the string.
                        ParsePosition ppos = new ParsePosition(0);
                        checkDate = getFormatter(formatType.getValue()).parse(time, ppos);
                        if (ppos.getIndex() != time.length()) {
                            // 整个字符串没解析完，说明格式不对
                            checkDate = null;
                        }

                    } catch (Exception e) {//ignore
                    }
                }

                if (checkDate != null) {
                    list.add(checkDate.getTime());
                    map.put(checkDate.getTime(), formatType);
                }
            }
        }

        // With several candidates closestDate picks one; no candidates, including a null time,
        // ends in null.
        Date date = closestDate(list);
        if (date != null) {
            return map.get(date.getTime());
        } else {
            return null;
        }
    }

    public static String today() {
        // Builds its own default, lenient formatter rather than the thread-local one, in the
        // device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date());
    }

    public static String format(Date date) {
        return format(date, DateFormatType.YYYY_MM_DD);
    }

    public static String format(Date date, DateFormatType dateFormatType) {
        String formatStr = null;
        // A null type yields null rather than falling back to some default pattern.
        if (dateFormatType != null) {
            formatStr = format(date, dateFormatType.getValue());
        }

        return formatStr;
    }

    public static String format(Date date, String formatStr) {
        String dateStr = null;

        // A null date yields null; errors from a bad pattern are swallowed and also yield null.
        if (date != null) {
            try {
                dateStr = getFormatter(formatStr).format(date);
            } catch (Exception e) {
                // ignore
            }
        }

        return dateStr;
    }

    public static Date parse(String dateStr, DateFormatType dateFormatType) {
        Date checkDate = null;

        if (dateFormatType != null) {
            checkDate = parse(dateStr, dateFormatType.getValue());
        }

        return checkDate;
    }

    public static Date parse(String dateStr, String formatStr) {
        Date checkDate = null;

        if (dateStr != null) {
            try {
                // Unlike findMatchingFormat, this uses DateFormat.parse(String), which throws on
                // failure and may ignore text after a valid prefix. The exception is swallowed,
                // giving null.
                checkDate = getFormatter(formatStr).parse(dateStr);
            } catch (Exception e) {
                // ignore
            }
        }

        return checkDate;
    }


    private static Date closestDate(List<Long> list) {
        // A result of 0 also means no result, so a candidate at exactly time 0 comes back as null.
        long result = 0;
        Map<Long, long[]> distanceMap = new HashMap<Long, long[]>();
        List<Long> diffList = new ArrayList<Long>();
        if (list == null || list.size() <= 0) {
            return null;
        } else if (list.size() > 1) {
            // Compares every pair i<j: n candidates give n(n-1)/2 differences, so three candidates
            // give three.
            for (int i = 0; i < list.size(); i++) {
                for (int j = i + 1; j < list.size(); j++) {
                    long temp = Math.abs(list.get(i) - list.get(j));
                    diffList.add(temp);
                    /*分别以diff作为key，存入<list.get(i),list.get(j)>，存到新的map中*/
                    long num[] = {list.get(i), list.get(j)};
                    // Keyed by the difference, so among pairs that tie for the closest distance,
                    // the last pair stored wins.
                    distanceMap.put(temp, num);
                }
            }

            long diff = -1;
            if (!diffList.isEmpty()) {
                diff = diffList.get(0);
                // Linear scan for the smallest difference.
                for (int i = 1; i < diffList.size(); i++) {
                    if (diff > diffList.get(i)) {
                        diff = diffList.get(i);
                    }
                }
            }
            if (diff != -1) {
                long[] myList = distanceMap.get(diff);
                /*取两者中绝对值较大的一个*/
                // From the closest pair the larger magnitude wins: candidates 10, 12 and 50 ms
                // give the pair (10, 12) and return 12.
                result = Math.abs(myList[0]) > Math.abs(myList[1]) ? myList[0] : myList[1];
            } else {
                result = 0;
            }
        } else {
            // A single candidate is returned as it is.
            result = list.get(0);
        }
        return result != 0 ? new Date(result) : null;
    }

    public static Date parseAuto(String dateStr) {
        // Parses twice: once per type to choose the format, then once more with the chosen type.
        // An unmatched string gives a null type and therefore a null date.
        return parse(dateStr, findMatchingFormat(dateStr));
    }

    /**
     * Reuses this thread's formatter and creates it non-lenient on first use, so out-of-range
     * fields such as month 13 fail instead of rolling over. Because the same instance gets a new
     * pattern on every call, the formatter returned here must be used before the next getFormatter
     * call on the same thread.
     */
    private static SimpleDateFormat getFormatter(String pattern) {
        SimpleDateFormat formatter = formatterCache.get();
        if (formatter == null) {
            synchronized (lock) {
                if (formatter == null) {
                    formatter = new SimpleDateFormat(pattern);
                    formatter.setLenient(false);
                    formatterCache.set(formatter);
                }
            }
        }

        // Applied every time, because the cached formatter may still hold the pattern of the
        // previous caller on this thread.
        formatter.applyPattern(pattern);

        return formatter;
    }
}
