package com.evmero.hband.ble;

import com.orhanobut.logger.Logger;

/**
 * 连接后的读取流程：先发密码校验（A1指令），校验通过后设备才算连接成功
 */
public class BleReadManager {
    private static final String TAG = "BleReadManager";
    private static boolean checkPwdPassFlag = false;

    /**
     * A1指令是否已返回且校验通过
     */
    public static boolean getCheckPwdPassFlag() {
        return checkPwdPassFlag;
    }

    /**
     * 连接上（通知已打开）后开始：发送密码校验
     */
    static void startCheckPwd(BluetoothService service) {
        checkPwdPassFlag = false;
        service.writeCmd("密码校验", BleProfile.CMD_CHECK_PWD);
    }

    /**
     * A1回复：A1 结果（1通过，0失败）
     *
     * @return 是否通过
     */
    static boolean handlerCheckPwd(byte[] value) {
        checkPwdPassFlag = value.length > 1 && value[1] == 1;
        Logger.t(TAG).i("密码校验 " + (checkPwdPassFlag ? "通过" : "失败"));
        return checkPwdPassFlag;
    }

    static void reset() {
        checkPwdPassFlag = false;
    }
}
