/*
 * Immutable record of one minute of a workout, built from a sport_origin row by
 * SqlHelperUtil.getSportModelOrigin in minute order; each value is returned exactly as passed in.
 */
package com.evmero.hband.modle;

/**
 * 运动中每分钟的数据：步数、距离（米）、卡路里、心率、运动量
 */
public class SportModelOriginBean {
    private final int stepCount;
    private final int distance;
    private final int kcal;
    private final int rate;
    private final int sportCount;

    public SportModelOriginBean(int stepCount, int distance, int kcal, int rate, int sportCount) {
        this.stepCount = stepCount;
        this.distance = distance;
        this.kcal = kcal;
        this.rate = rate;
        this.sportCount = sportCount;
    }

    public int getStepCount() {
        return stepCount;
    }

    public int getDistance() {
        return distance;
    }

    public int getKcal() {
        return kcal;
    }

    public int getRate() {
        return rate;
    }

    public int getSportCount() {
        return sportCount;
    }
}
