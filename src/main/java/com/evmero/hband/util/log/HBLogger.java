/*
 * Writes Bluetooth log lines at info level through the orhanobut Logger, tagged by kind.
 * Connection messages go through a static method and data messages through the shared instance.
 */
package com.evmero.hband.util.log;

import com.orhanobut.logger.Logger;

/**
 * 蓝牙相关日志
 */
public class HBLogger {
    private static final HBLogger INSTANCE = new HBLogger();

    public static HBLogger getInstance() {
        return INSTANCE;
    }

    public static void bleConnectLog(String msg) {
        Logger.t("【BLE连接】").i(msg);
    }

    public void bleChangeLog(String msg) {
        Logger.t("【BLE数据】").i(msg);
    }
}
