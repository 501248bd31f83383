package com.evmero.hband.j_l.dial;

import android.bluetooth.BluetoothDevice;

import com.orhanobut.logger.Logger;

/**
 * 手表管理
 */
public class WatchManager {
    private static final String TAG = "WatchManager";
    private static WatchManager instance;

    public static synchronized WatchManager getInstance() {
        if (instance == null) {
            instance = new WatchManager();
        }
        return instance;
    }

    /**
     * 同步设备的经典蓝牙（EDR）连接：未绑定时发起绑定，设备随后连上手机
     */
    public void syncEdrConnectionStatus(BluetoothDevice device) {
        if (device == null) {
            return;
        }
        if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
            Logger.t(TAG).i("EDR 发起绑定 " + device.getAddress() + " -> " + device.createBond());
        }
    }
}
