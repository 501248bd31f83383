/*
 * Sets up shared globals when the process starts: the static instance and application Context, a
 * main-thread Handler, the logger adapter, and the Bluetooth service. Connection state is not held
 * here. It is read back from a preference flag that the Bluetooth service writes, so every caller
 * sees the same stored value.
 */
package com.evmero.hband;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.evmero.hband.ble.BluetoothService;
import com.evmero.hband.util.SpUtil;

public class HBandApplication extends Application {
    /**
     * Assigned in onCreate. The static helpers below read mContext, so they depend on onCreate
     * having run first.
     */
    public static HBandApplication instance;
    public static Context mContext;
    /**
     * 主线程Handler，回调到界面都通过它
     */
    public Handler uiHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = getApplicationContext();
        // Bound to the main looper explicitly, not to the calling thread, so work posted from
        // other threads runs on the UI thread.
        uiHandler = new Handler(Looper.getMainLooper());
        Logger.addLogAdapter(new AndroidLogAdapter());
        startService(new Intent(this, BluetoothService.class));
    }

    /**
     * 设备是否已连接（BLE连接且密码验证通过后由蓝牙服务保存）
     */
    public static boolean isConnected() {
        return SpUtil.getBoolean(mContext, "ble_is_connect_device_success", false);
    }

    public static boolean isDisconnected() {
        return !isConnected();
    }

    /**
     * 是否禁止开始检测：只挡住新的检测和设置，不挡界面停止自己的检测。
     * 本应用里除了读取日数据（MainActivity.isReadTenMinuteData）外没有占用手表的操作。
     */
    public static boolean isDetectDisEnable() {
        // Returns false in every case, so this check never blocks anything.
        return false;
    }
}
