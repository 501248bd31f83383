/*
 * Holds six sport counters for one five-minute slot. They are set by the constructor and read back
 * only through toString.
 */
package com.evmero.hband.modle;

/**
 * 五分钟的运动：步数、卡路里、距离、计算距离、MET、WOG
 */
public class SportFiveMinuteBean {
    private int step;
    private int cal;
    private int distance;
    private int calDistance;
    private int MET;
    private int WOG;

    public SportFiveMinuteBean() {
    }

    /**
     * Arguments follow field order: step, cal, distance, calDistance, MET, WOG. All are ints, so
     * swapping two still compiles.
     */
    public SportFiveMinuteBean(int step, int cal, int distance, int calDistance, int MET, int WOG) {
        this.step = step;
        this.cal = cal;
        this.distance = distance;
        this.calDistance = calDistance;
        this.MET = MET;
        this.WOG = WOG;
    }

    @Override
    public String toString() {
        return "SportFiveMinuteBean{step=" + step + ", cal=" + cal + ", distance=" + distance + ", calDistance=" + calDistance
                + ", MET=" + MET + ", WOG=" + WOG + "}";
    }
}
