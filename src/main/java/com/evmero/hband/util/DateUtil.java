/*
 * Converts between Calendar and yyyy-MM-dd strings and formats minute-of-day values as clock text.
 * A new SimpleDateFormat is made for each call because that class is not thread-safe.
 */
package com.evmero.hband.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期字符串统一为 yyyy-MM-dd（界面、Intent的day和数据库都用这个格式）
 */
public class DateUtil {
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    public static String getToday() {
        return format(Calendar.getInstance());
    }

    public static String getYesterday() {
        return getOffsetDate(getToday(), -1);
    }

    /**
     * date 往前（负数）或往后偏移 days 天
     */
    public static String getOffsetDate(String date, int days) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(date));
        } catch (ParseException e) {
            // An unparsable date comes out as IllegalArgumentException with the bad string as its
            // message.
            throw new IllegalArgumentException(date, e);
        }
        // Calendar.add carries across month and year ends, so one day after the last day of a
        // month is the first day of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format(calendar);
    }

    /**
     * 一天中的分钟数转成时间，如 90 -> "01:30"，12小时制 "01:30am"
     */
    public static String getSpo2hTimeString(int minuteOfDay, boolean is24) {
        // % 24 wraps 1440 or more back into one day. In 12-hour text, hour 0 shows as 12am and
        // hour 13 as 01pm, so 780 gives "01:00pm".
        int hour = minuteOfDay / 60 % 24;
        int minute = minuteOfDay % 60;
        if (is24) {
            return String.format(Locale.US, "%02d:%02d", hour, minute);
        }
        int hour12 = hour % 12 == 0 ? 12 : hour % 12;
        return String.format(Locale.US, "%02d:%02d%s", hour12, minute, hour < 12 ? "am" : "pm");
    }

    private static String format(Calendar calendar) {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(calendar.getTime());
    }
}
