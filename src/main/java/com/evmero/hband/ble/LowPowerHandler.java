/*
 * Builds the read and set frames for the low-power settings and sends them with
 * BluetoothService.sendCmd. handleByte turns the device's reply into a LowPowerSetting.
 */
package com.evmero.hband.ble;

import android.content.Context;

import com.evmero.hband.modle.LowPowerSetting;
import com.evmero.hband.util.ConvertHelper;

/**
 * 低功耗设置（0xC6）：
 * 设置 C6 01 状态 消息亮屏 转腕亮屏 常规亮屏 震动延时 震动时长；读取 C6 02。
 * 设备回复 C6 类型 结果(1成功 0失败) 状态 消息亮屏 转腕亮屏 常规亮屏 震动延时 震动时长。
 */
public class LowPowerHandler {
    public static final byte TYPE_SETTING = 0x01;
    public static final byte TYPE_READ = 0x02;

    private final Context mContext;

    public LowPowerHandler(Context context) {
        this.mContext = context;
    }

    public void readLowPower() {
        BluetoothService.sendCmd(mContext, "【低功耗】读取", BleProfile.frame(BleProfile.HEAD_LOW_POWER, TYPE_READ));
    }

    public void settingLowerPower(LowPowerSetting setting) {
        BluetoothService.sendCmd(mContext, "【低功耗】设置", BleProfile.frame(BleProfile.HEAD_LOW_POWER, TYPE_SETTING, setting.getState(),
                setting.getNotifyInt(), setting.getTrunwristerInt(), setting.getNormallightInt(),
                setting.getShockdelayInt(), setting.getShocktimeInt()));
    }

    /**
     * 解析设备回复；短于9字节时按读取失败处理
     */
    public LowPowerSetting handleByte(byte[] data) {
        int[] value = ConvertHelper.byte2HexToIntArr(data);
        if (value == null || value.length < 9) {
            // A null or short reply becomes all-zero settings with readState 0, which is the same
            // as the failure result in the reply layout.
            LowPowerSetting setting = new LowPowerSetting(0, 0, 0, 0, 0, 0);
            setting.setReadState(0);
            return setting;
        }
        // Index 2 is the result and indexes 3 to 8 are the six settings; for example, a reply C6
        // 02 01 followed by six values gives readState 1 and those six values in order.
        LowPowerSetting setting = new LowPowerSetting(value[3], value[4], value[5], value[6], value[7], value[8]);
        setting.setReadState(value[2]);
        return setting;
    }

}
