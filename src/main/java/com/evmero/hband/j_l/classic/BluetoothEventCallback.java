package com.evmero.hband.j_l.classic;

import android.bluetooth.BluetoothDevice;

/**
 * 经典蓝牙事件回调，按需重写
 */
public class BluetoothEventCallback {

    /**
     * 手机蓝牙开关
     */
    public void onAdapterStatus(boolean enabled, boolean discovering) {
    }

    /**
     * 绑定状态 BluetoothDevice.BOND_*
     */
    public void onBondStatus(BluetoothDevice device, int status) {
    }

    /**
     * 设备经典蓝牙（ACL）连接状态 BluetoothProfile.STATE_*
     */
    public void onBtDeviceConnectStatus(BluetoothDevice device, int status) {
    }

    /**
     * 手机与设备的连接状态 BluetoothProfile.STATE_*
     */
    public void onConnection(BluetoothDevice device, int status) {
    }

    /**
     * A2DP（多媒体音频）连接状态 BluetoothProfile.STATE_*
     */
    public void onA2dpStatus(BluetoothDevice device, int status) {
    }
}
