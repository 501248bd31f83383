/*
 * Holds one workout's summary and turns its raw seconds, meters and calories into display strings:
 * clock-style durations, kilometer or mile distances, and pace per kilometer or per mile. The full
 * constructor fills every value. The no-argument constructor leaves every number at zero and
 * startTime null, which is what getSportModelHead returns when no row exists. All formatting uses
 * Locale.US, so decimal points stay dots.
 */
package com.evmero.hband.modle;

import java.util.Locale;

/**
 * 一次运动的汇总：时间都以秒为单位，距离为米
 */
public class SportModelHeadBean {
    /**
     * Meters in one international mile, shared by the mile distance and the mile pace.
     */
    private static final double METER_PER_MILE = 1609.344;

    private TimeBean startTime;
    private int sportTime;
    private int oxsportTime;
    private int averrate;
    private int stepCount;
    private int distance;
    private float kcal;
    private int pauseTime;
    private int pauseCount;
    private boolean hasGpsInfo;

    public SportModelHeadBean() {
    }

    public SportModelHeadBean(TimeBean startTime, int sportTime, int oxsportTime, int averrate, int stepCount, int distance,
                              float kcal, int pauseTime, int pauseCount, boolean hasGpsInfo) {
        this.startTime = startTime;
        this.sportTime = sportTime;
        this.oxsportTime = oxsportTime;
        this.averrate = averrate;
        this.stepCount = stepCount;
        this.distance = distance;
        this.kcal = kcal;
        this.pauseTime = pauseTime;
        this.pauseCount = pauseCount;
        this.hasGpsInfo = hasGpsInfo;
    }

    /**
     * 没有这次运动时为 null
     */
    public TimeBean getStartTime() {
        return startTime;
    }

    public boolean isHasGpsInfo() {
        return hasGpsInfo;
    }

    public String getKcalStr() {
        return String.format(Locale.US, "%.1f", kcal);
    }

    public String getSportTimeStr() {
        return getTimeStr(sportTime);
    }

    public String getOxsporttimestr() {
        return getTimeStr(oxsportTime);
    }

    public String getPauseTimeStr() {
        return getTimeStr(pauseTime);
    }

    public int getAverrate() {
        return averrate;
    }

    public int getStepCount() {
        return stepCount;
    }

    public int getPauseCount() {
        return pauseCount;
    }

    public String getDistanceKmStr() {
        // Divides by 1000.0 so the result keeps its fraction; 5000 m gives "5.00" here and "3.11"
        // in miles.
        return String.format(Locale.US, "%.2f", distance / 1000.0);
    }

    public String getDistanecMileString() {
        return String.format(Locale.US, "%.2f", distance / METER_PER_MILE);
    }

    /**
     * 配速：每公里用时，如 6'30"
     */
    public String getPeisuStr() {
        return getPaceStr(1000);
    }

    /**
     * 配速：每英里用时
     */
    public String getPeisuMileStr() {
        return getPaceStr(METER_PER_MILE);
    }

    /**
     * Pace is sportTime * meters / distance seconds, rounded and shown as minutes'seconds. For
     * 1950 s over 5000 m, the pace per 1000 m is 390 s, shown as 6'30". Per mile it is 627.6 s,
     * which rounds to 628 and shows as 10'28". A zero or negative distance returns "--" instead of
     * dividing by zero.
     */
    private String getPaceStr(double meters) {
        if (distance <= 0) {
            return "--";
        }
        int seconds = (int) Math.round(sportTime * meters / distance);
        return String.format(Locale.US, "%d'%02d\"", seconds / 60, seconds % 60);
    }

    /**
     * 如 00:25:30
     */
    private static String getTimeStr(int seconds) {
        // Hours are not wrapped at 24: 3725 s gives 01:02:05 and 90000 s gives 25:00:00.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
