/*
 * Builds watch-face commands under the C3 head and turns the device's reply into a UiStyleDevice.
 * Reading and the three setting calls each send one frame through BluetoothService with the stored
 * Context. The setting calls differ only in the type byte, 0, 1 or 2, placed before the face
 * index. handler parses a reply whichever call produced it.
 */
package com.evmero.hband.ble.readmanager;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.evmero.hband.ble.BleProfile;
import com.evmero.hband.ble.BluetoothService;
import com.evmero.hband.modle.EUiStyleStatus;
import com.evmero.hband.modle.UiStyleDevice;
import com.evmero.hband.util.ConvertHelper;

/**
 * <pre>
 *     desc   : 【表盘】读取和设置（0xC3）
 *     读取 C3 02；设置 C3 01 类型(0内置 1在线 2自定义) 序号。
 *     设备回复 C3 操作 结果(1成功 0失败) 当前类型 当前序号 在线表盘个数 在线表盘id...
 * </pre>
 */
public class ScreenStyleHanlder {
    private static final String TAG = "ScreenStyleHanlder【表盘】";
    public static final byte OPT_SETTING = 0x01;
    public static final byte OPT_READ = 0x02;

    private final Context mContext;

    public ScreenStyleHanlder(Context context) {
        this.mContext = context;
    }

    public void readScreenStyle() {
        BluetoothService.sendCmd(mContext, "【表盘】读取", BleProfile.frame(BleProfile.HEAD_SCREEN_STYLE, OPT_READ));
    }

    public void settingScreenStyle(int styleId) {
        BluetoothService.sendCmd(mContext, "【表盘】设置内置表盘", BleProfile.frame(BleProfile.HEAD_SCREEN_STYLE, OPT_SETTING, 0, styleId));
    }

    public void settingScreenStyleServer(int styleId) {
        BluetoothService.sendCmd(mContext, "【表盘】设置在线表盘", BleProfile.frame(BleProfile.HEAD_SCREEN_STYLE, OPT_SETTING, 1, styleId));
    }

    public void settingScreenStyleCoustom(int styleId) {
        BluetoothService.sendCmd(mContext, "【表盘】设置自定义表盘", BleProfile.frame(BleProfile.HEAD_SCREEN_STYLE, OPT_SETTING, 2, styleId));
    }

    /**
     * 解析设备回复
     */
    public UiStyleDevice handler(byte[] data) {
        int[] value = ConvertHelper.byte2HexToIntArr(data);
        // A reply with fewer than six values cannot hold the op, result, current type, current
        // index and online count. It yields UNKNOWN with -1 for both current values and no id
        // list.
        if (value == null || value.length < 6) {
            return new UiStyleDevice(EUiStyleStatus.UNKNOWN, -1, -1, null);
        }
        boolean isOk = value[2] == 1;
        EUiStyleStatus status;
        // The op echoed at index 1 decides whether the result byte counts as a read or a setting
        // outcome. Any other op gives UNKNOWN, but the remaining fields are still parsed.
        if (value[1] == OPT_READ) {
            status = isOk ? EUiStyleStatus.READ_SUCCESS : EUiStyleStatus.READ_FAIL;
        } else if (value[1] == OPT_SETTING) {
            status = isOk ? EUiStyleStatus.SETTING_SUCCESS : EUiStyleStatus.SETTING_FAIL;
        } else {
            status = EUiStyleStatus.UNKNOWN;
        }
        // The online count at index 5 is capped by the values actually present after it. A count
        // of 3 with only two trailing values copies 2 ids, and a count of 0 gives an empty array.
        int[] watchUiId = new int[Math.min(value[5], value.length - 6)];
        System.arraycopy(value, 6, watchUiId, 0, watchUiId.length);
        UiStyleDevice device = new UiStyleDevice(status, value[3], value[4], watchUiId);
        Logger.t(TAG).i(device.toString());
        return device;
    }

}
