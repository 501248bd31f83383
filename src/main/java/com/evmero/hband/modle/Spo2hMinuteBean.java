/*
 * Stores six value groups in constructor order and exposes only the first.
 */
package com.evmero.hband.modle;

import java.util.Arrays;

/**
 * 五分钟的血氧：6组，每组5个每分钟的值；第1组为血氧值（%），0表示没有测量
 */
public class Spo2hMinuteBean {
    private final int[][] groups;

    public Spo2hMinuteBean(int[] group1, int[] group2, int[] group3, int[] group4, int[] group5, int[] group6) {
        groups = new int[][]{group1, group2, group3, group4, group5, group6};
    }

    /**
     * 这五分钟每分钟的血氧值
     */
    public int[] getOxygens() {
        // Returns the stored array itself, not a copy.
        return groups[0];
    }

    @Override
    public String toString() {
        return "Spo2hMinuteBean" + Arrays.deepToString(groups);
    }
}
