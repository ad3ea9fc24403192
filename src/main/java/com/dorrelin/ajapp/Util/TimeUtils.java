/*
 * Date helpers built on DateUtils: a run of recent MM-dd labels, the current time and date fields,
 * and reformatting of server date-time strings into day-first patterns. A string that does not
 * parse is returned unchanged.
 */
package com.dorrelin.ajapp.Util;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具类
 */
public class TimeUtils {
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 截止 end 的最近 n 天（含 end），格式 MM-dd，由远到近
     */
    public static String[] generateDateArray(Date end, int n) {
        String[] dates = new String[n];
        for (int i = 0; i < n; i++) {
            // Index i goes back n - 1 - i days, so with n = 3 the entries are end minus 2 days,
            // end minus 1 day, then end itself; n = 0 gives an empty array and a negative n
            // throws.
            dates[i] = DateUtils.toDateStr(DateUtils.dayReduceNum(end, n - 1 - i), "MM-dd");
        }
        return dates;
    }

    public static String getNowString() {
        return DateUtils.toDateStr(new Date(), TIME_PATTERN);
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        // Calendar months start at 0, so adding 1 gives 1 for January through 12 for December.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转为巴西格式 dd/MM/yyyy HH:mm:ss，无法解析时原样返回
     */
    public static String getBrasilTime(String time) {
        return transPattern(time, "dd/MM/yyyy HH:mm:ss");
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转为 dd-MM-yyyy HH:mm:ss，无法解析时原样返回
     */
    public static String getBrasilTimeOtherPattern(String time) {
        return transPattern(time, "dd-MM-yyyy HH:mm:ss");
    }

    private static String transPattern(String time, String pattern) {
        Date date = DateUtils.toDate(time, TIME_PATTERN);
        // A null time comes back as null, and any other unparseable text is returned unchanged.
        return date == null ? time : DateUtils.toDateStr(date, pattern);
    }
}
