/*
 * Gathers everything recorded for one five-minute slot into one object. The long constructor fills
 * time, sport, the sleep, rate, heart, breath and bp arrays, glucose, HRV and SpO2. Sleep-sport,
 * the second sleep state, reboot status and blood composition are attached afterwards through
 * their setters. Only time, glucose and SpO2 can be read back directly, while toString prints
 * every part.
 */
package com.evmero.hband.modle;

import java.util.Arrays;

/**
 * 五分钟数据：一条记录的时间和各项数据
 */
public class FiveMinuteBean {
    private TimeBean timeBean;
    private SportFiveMinuteBean sport;
    private int[] sleep;
    private int[] rate;
    private int[] heart;
    private int[] breath;
    private int[] bp;
    /**
     * 血糖 mmol/L×100，没有时为-1
     */
    private int bloodGlucose = -1;
    private HRVFiveMinuteBean hrv;
    private Spo2hMinuteBean spo2h;
    private int[] sleepSport;
    private int[] sleepState2;
    private int[] rebootStatus;
    private BloodComposition bloodComposition;

    /**
     * Leaves every part null and glucose at -1 until the setters fill something.
     */
    public FiveMinuteBean() {
    }

    public FiveMinuteBean(TimeBean timeBean, SportFiveMinuteBean sport, int[] sleep, int[] rate, int[] heart, int[] breath,
                          int[] bp, int bloodGlucose, HRVFiveMinuteBean hrv, Spo2hMinuteBean spo2h) {
        this.timeBean = timeBean;
        this.sport = sport;
        this.sleep = sleep;
        this.rate = rate;
        this.heart = heart;
        this.breath = breath;
        this.bp = bp;
        // Glucose is taken as passed, so a caller without a reading must pass -1 to keep the
        // no-value marker.
        this.bloodGlucose = bloodGlucose;
        this.hrv = hrv;
        this.spo2h = spo2h;
    }

    public TimeBean getTimeBean() {
        return timeBean;
    }

    public int getBloodGlucose() {
        return bloodGlucose;
    }

    public Spo2hMinuteBean getSpo2h() {
        return spo2h;
    }

    /**
     * The setters store the caller's array or object itself, so later changes to it show up here.
     */
    public void setSleepSport(int[] sleepSport) {
        this.sleepSport = sleepSport;
    }

    public void setSleepState2(int[] sleepState2) {
        this.sleepState2 = sleepState2;
    }

    public void setRebootStatus(int[] rebootStatus) {
        this.rebootStatus = rebootStatus;
    }

    public void setBloodComposition(BloodComposition bloodComposition) {
        this.bloodComposition = bloodComposition;
    }

    @Override
    public String toString() {
        // Arrays.toString prints null for parts never set, so a partial record still prints
        // without error.
        return "FiveMinuteBean{time=" + timeBean + ", sport=" + sport + ", sleep=" + Arrays.toString(sleep)
                + ", rate=" + Arrays.toString(rate) + ", heart=" + Arrays.toString(heart) + ", breath=" + Arrays.toString(breath)
                + ", bp=" + Arrays.toString(bp) + ", bloodGlucose=" + bloodGlucose + ", hrv=" + hrv + ", spo2h=" + spo2h
                + ", sleepSport=" + Arrays.toString(sleepSport) + ", sleepState2=" + Arrays.toString(sleepState2)
                + ", rebootStatus=" + Arrays.toString(rebootStatus) + ", bloodComposition=" + bloodComposition + "}";
    }
}
