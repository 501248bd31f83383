/*
 * Lists the ways a BLE connection can be started, each with a short label that BluetoothService
 * logs before connecting.
 */
package com.evmero.hband.ble;

/**
 * 连接的详情
 */
public class ConnectDetails {

    /**
     * 发起BLE连接的方式
     */
    public enum ConnectType {
        /**
         * 手动连接：用户从扫描到的广播里选了设备
         */
        CONNECT_TYPE_HANDLE_FROM_BROADCAST("手动连接"),
        /**
         * 启动APP时自动连接上次的设备
         */
        CONNECT_TYPE_AUTO_FROM_START("启动自动连接");

        /**
         * Text shown in the connection log line.
         */
        private final String des;

        ConnectType(String des) {
            this.des = des;
        }

        public String getDes() {
            return des;
        }
    }
}
