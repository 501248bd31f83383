/*
 * Single manager for the watch library's operations. It runs initWatchSystem, inherited from
 * WatchOpImpl, each time the local ACTION_WATCH_INIT broadcast arrives. It can also start bonding
 * for a device's classic link.
 */
package com.evmero.hband.j_l.dial;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jieli.jl_rcsp.impl.WatchOpImpl;
import com.orhanobut.logger.Logger;
import com.evmero.hband.HBandApplication;

/**
 * 手表管理（杰理手表）：收到初始化广播后初始化手表的文件系统，结果回调给注册的 OnWatchCallback
 */
public class WatchManager extends WatchOpImpl {
    private static final String TAG = "WatchManager";
    public static final String ACTION_WATCH_INIT = "jl_watch_init";
    private static WatchManager instance;

    private WatchManager() {
        LocalBroadcastManager.getInstance(HBandApplication.mContext).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Logger.t(TAG).i("初始化手表文件系统");
                initWatchSystem();
            }
        }, new IntentFilter(ACTION_WATCH_INIT));
    }

    /**
     * 通知初始化手表的文件系统
     */
    public static void sendInitBroadcast() {
        // Creating the instance registers the receiver first; otherwise this broadcast would find
        // no listener and be lost.
        getInstance();
        // LocalBroadcastManager delivers asynchronously on the main thread, so initialisation
        // starts after this call returns.
        LocalBroadcastManager.getInstance(HBandApplication.mContext).sendBroadcast(new Intent(ACTION_WATCH_INIT));
    }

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
        // Already bonded devices need nothing. Otherwise the createBond result is logged, where
        // false means bonding could not start.
        if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
            Logger.t(TAG).i("EDR 发起绑定 " + device.getAddress() + " -> " + device.createBond());
        }
    }
}
