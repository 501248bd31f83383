/*
 * Static fields shared across the whole app; each stays null until something assigns it.
 */
package com.evmero.hband.activity.connected;

import com.evmero.hband.modle.MealInfo;

/**
 * 连接成功后读到的设备信息
 */
public class BleConnectSuccess {
    /**
     * 最近一次读到的六段血糖校准
     */
    public static MealInfo breakfast;
    public static MealInfo lunch;
    public static MealInfo dinner;
}
