/*
 * Holds one five-minute HRV block exactly as given, readable only through toString.
 */
package com.evmero.hband.modle;

import java.util.Arrays;

/**
 * 五分钟的HRV：标志字节、5个每分钟的检测标志、50个值（每分钟10个）、5个每分钟的平均值
 */
public class HRVFiveMinuteBean {
    private int flagByte;
    private int[] detectFlags;
    private int[] hrvs;
    private int[] hrvAvers;

    public HRVFiveMinuteBean() {
    }

    public HRVFiveMinuteBean(int flagByte, int[] detectFlags, int[] hrvs, int[] hrvAvers) {
        // Arrays are kept by reference and their lengths are not checked, so the 5, 50 and 5 sizes
        // depend on the caller.
        this.flagByte = flagByte;
        this.detectFlags = detectFlags;
        this.hrvs = hrvs;
        this.hrvAvers = hrvAvers;
    }

    @Override
    public String toString() {
        return "HRVFiveMinuteBean{flagByte=" + flagByte + ", detectFlags=" + Arrays.toString(detectFlags)
                + ", hrvs=" + Arrays.toString(hrvs) + ", hrvAvers=" + Arrays.toString(hrvAvers) + "}";
    }
}
