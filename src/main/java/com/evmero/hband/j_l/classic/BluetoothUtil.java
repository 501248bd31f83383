/*
 * Static helpers for classic Bluetooth. They look up a remote device by address and turn a device
 * or a bond or connection state into log text.
 */
package com.evmero.hband.j_l.classic;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

/**
 * 经典蓝牙工具
 */
public class BluetoothUtil {

    /**
     * 按地址取设备，地址无效或没有蓝牙时返回null
     */
    public static BluetoothDevice getRemoteDevice(String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Returns null when there is no adapter or the address fails checkBluetoothAddress, which
        // requires upper-case hex such as 00:11:22:AA:BB:CC. This keeps getRemoteDevice from
        // throwing.
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            return null;
        }
        return adapter.getRemoteDevice(mac);
    }

    public static String printBtDeviceInfo(BluetoothDevice device) {
        // Only the address is printed, in brackets.
        return device == null ? "null" : "[" + device.getAddress() + "]";
    }

    public static String printBondStatus2Str(int status) {
        switch (status) {
            case BluetoothDevice.BOND_NONE:
                return "未绑定";
            case BluetoothDevice.BOND_BONDING:
                return "绑定中";
            case BluetoothDevice.BOND_BONDED:
                return "已绑定";
            // Unrecognised values keep their number, so 13 gives the unknown-bond text followed by
            // 13.
            default:
                return "未知绑定状态" + status;
        }
    }

    public static String printConnectStatus2Str(int status) {
        switch (status) {
            case BluetoothProfile.STATE_DISCONNECTED:
                return "已断开";
            case BluetoothProfile.STATE_CONNECTING:
                return "连接中";
            case BluetoothProfile.STATE_CONNECTED:
                return "已连接";
            case BluetoothProfile.STATE_DISCONNECTING:
                return "断开中";
            default:
                return "未知连接状态" + status;
        }
    }
}
