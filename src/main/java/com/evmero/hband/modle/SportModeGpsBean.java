/*
 * One segment of a recorded track: four parallel arrays where index i in each describes the same
 * point. A sequence number orders the segments.
 */
package com.evmero.hband.modle;

import java.util.Arrays;

/**
 * 运动轨迹的一段：按记录顺序（seq）排列；纬度、经度（WGS-84）、信号（0无 1弱 2强）、运动状态（0结束 1开始 2运动中 3暂停）一一对应
 */
public class SportModeGpsBean implements Comparable<SportModeGpsBean> {
    private final int seq;
    private final double[] latArray;
    private final double[] lngArray;
    private final int[] signalArray;
    private final int[] sportStateArray;

    public SportModeGpsBean(int seq, double[] latArray, double[] lngArray, int[] signalArray, int[] sportStateArray) {
        this.seq = seq;
        // Arrays are stored and returned by reference, with no check that their lengths match.
        this.latArray = latArray;
        this.lngArray = lngArray;
        this.signalArray = signalArray;
        this.sportStateArray = sportStateArray;
    }

    public double[] getLatArray() {
        return latArray;
    }

    public double[] getLngArray() {
        return lngArray;
    }

    public int[] getSignalArray() {
        return signalArray;
    }

    public int[] getSportStateArray() {
        return sportStateArray;
    }

    @Override
    public int compareTo(SportModeGpsBean other) {
        // Sorting a list of segments puts them in ascending seq, for example seq 2 before 5.
        // Integer.compare avoids the overflow that subtraction could cause.
        return Integer.compare(seq, other.seq);
    }

    @Override
    public String toString() {
        return "SportModeGpsBean{seq=" + seq + ", lat=" + Arrays.toString(latArray) + ", lng=" + Arrays.toString(lngArray)
                + ", signal=" + Arrays.toString(signalArray) + ", sportState=" + Arrays.toString(sportStateArray) + "}";
    }
}
