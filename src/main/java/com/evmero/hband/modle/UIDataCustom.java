/*
 * Holds the screen type of a device's custom watch face; with no setter it is fixed after
 * construction.
 */
package com.evmero.hband.modle;

/**
 * 设备的自定义表盘信息（Gson），customUIType 为表盘的屏幕类型
 */
public class UIDataCustom {
    private int customUIType;

    public UIDataCustom(int customUIType) {
        this.customUIType = customUIType;
    }

    public int getCustomUIType() {
        return customUIType;
    }
}
