/*
 * Snapshot of the watch-face state a device reports, together with the operation status, in final
 * fields; toString prints the id array's contents through Arrays.toString.
 */
package com.evmero.hband.modle;

import java.util.Arrays;

/**
 * 设备返回的表盘：当前表盘的类型（0内置 1在线 2自定义）和序号，设备里已有的在线表盘
 */
public class UiStyleDevice {
    private final EUiStyleStatus oprate;
    private final int styleType;
    private final int styleId;
    private final int[] watchUiId;

    public UiStyleDevice(EUiStyleStatus oprate, int styleType, int styleId, int[] watchUiId) {
        this.oprate = oprate;
        this.styleType = styleType;
        this.styleId = styleId;
        // The array is stored and returned by reference, so a caller changing it changes what this
        // object reports.
        this.watchUiId = watchUiId;
    }

    public EUiStyleStatus getOprate() {
        return oprate;
    }

    public int getStyleType() {
        return styleType;
    }

    public int getStyleId() {
        return styleId;
    }

    public int[] getWatchUiId() {
        return watchUiId;
    }

    @Override
    public String toString() {
        return "UiStyleDevice{oprate=" + oprate + ", styleType=" + styleType + ", styleId=" + styleId
                + ", watchUiId=" + Arrays.toString(watchUiId) + "}";
    }
}
