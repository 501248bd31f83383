/*
 * Mutable date-time value with public fields, used as the time of stored readings and workouts.
 * Fields are printed exactly as stored, so month must be 1-based for getDateForDb to match the
 * yyyy-MM-dd strings the database uses. getHMValue supplies the minute-of-day value of the time
 * columns.
 */
package com.evmero.hband.modle;

import java.util.Calendar;
import java.util.Locale;

/**
 * 时间：年月日时分秒
 */
public class TimeBean {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;

    /**
     * 五分钟数据的时间块：月、日、时、分，年取当年
     */
    public TimeBean(int month, int day, int hour, int minute) {
        // Seconds are always set to 0 here.
        this(Calendar.getInstance().get(Calendar.YEAR), month, day, hour, minute, 0);
    }

    public TimeBean(int year, int month, int day, int hour, int minute, int second) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    /**
     * 当天的分钟数 0~1439
     */
    public int getHMValue() {
        // For example, 13:45 gives 825; SqlHelperUtil gets the hour and minute back by dividing by
        // 60 and taking the remainder.
        return hour * 60 + minute;
    }

    public String getDateForDb() {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    public String getClockAndSecond() {
        return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
    }

    public static int getSysHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getSysMiute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    @Override
    public String toString() {
        return getDateForDb() + " " + getClockAndSecond();
    }
}
