/*
 * Formats and parses dates with SimpleDateFormat in the default locale, building a new formatter
 * on each call, and adds null-tolerant comparisons and differences on top. All parsing goes
 * through toDate(String, String), so a null or unparseable string yields null, which after,
 * before, equals and getDiffTime then treat as false or 0. Day arithmetic and the current year use
 * Calendar in the default time zone.
 */
package com.dorrelin.ajapp.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtils {
    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String toDateStr(Date date, String pattern) {
        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe,
        // between callers.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String toDateStr(Date date) {
        return toDateStr(date, DATE_PATTERN);
    }

    public static String toDateTimeStr(Date date) {
        return toDateStr(date, DATE_TIME_PATTERN);
    }

    /**
     * 解析失败或为空时返回 null
     */
    public static Date toDate(String str, String pattern) {
        if (str == null) {
            return null;
        }
        try {
            // parse(String) reads from the start of the text and ignores any characters after a
            // complete match; text it cannot read from the start throws ParseException, turned
            // into null below.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 兼容 "1900-1-1" 这类不补零的日期
     */
    public static Date toDate(String str) {
        // When parsing, single-letter fields accept one or more digits, so padded and unpadded
        // forms both parse; a year of exactly two digits is placed in the formatter's default
        // century.
        return toDate(str, "y-M-d");
    }

    public static Date toDateTime(String str) {
        return toDate(str, DATE_TIME_PATTERN);
    }

    /**
     * 日期减去 days 天
     */
    public static Date dayReduceNum(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Negating days makes add move backward; a negative days moves forward instead, and month
        // and year boundaries roll over as Calendar handles them.
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return calendar.getTime();
    }

    public static boolean after(Date one, Date two) {
        return one != null && two != null && one.after(two);
    }

    public static boolean before(Date one, Date two) {
        return one != null && two != null && one.before(two);
    }

    /**
     * 是否同一天
     */
    public static boolean equals(Date one, Date two) {
        // Same day means the same yyyy-MM-dd text in the default time zone, so two different times
        // within one calendar day compare equal.
        return one != null && two != null && toDateStr(one).equals(toDateStr(two));
    }

    /**
     * 两个 yyyy-MM-dd HH:mm:ss 时间之差（t2 - t1，毫秒），无法解析时为 0
     */
    public static long getDiffTime(String t1, String t2) {
        Date d1 = toDateTime(t1);
        Date d2 = toDateTime(t2);
        if (d1 == null || d2 == null) {
            return 0;
        }
        // Positive when t2 is later, e.g. t1 at 10:00:00 and t2 at 10:01:30 on the same day gives
        // 90000; equal times also give 0, so 0 alone does not signal a parse failure.
        return d2.getTime() - d1.getTime();
    }

    public static int getNowYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 服务器时间 yyyy-MM-dd HH:mm:ss 转为显示格式 dd-MM-yyyy HH:mm:ss，无法解析时原样返回
     */
    public static String transStringTime2Other(String time) {
        Date date = toDateTime(time);
        // The value goes through Date and back, so only the order of the fields and the separators
        // change.
        return date == null ? time : toDateStr(date, "dd-MM-yyyy HH:mm:ss");
    }
}
