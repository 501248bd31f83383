package com.evmero.hband.ble;

import com.orhanobut.logger.Logger;
import com.evmero.hband.activity.MainActivity;
import com.evmero.hband.activity.connected.backdoor.ShowBackActivity;
import com.evmero.hband.ble.readmanager.FiveMinuteHandler;
import com.evmero.hband.modle.BloodGlucoseBean;
import com.evmero.hband.modle.FiveMinuteBean;
import com.evmero.hband.sql.SqlHelperUtil;
import com.evmero.hband.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 连接后的读取流程：先发密码校验（A1指令），校验通过后设备才算连接成功，
 * 然后读取当天的五分钟数据（内测页面的开关关闭时不读），解析后存入数据库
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

    private static final List<byte[]> dayPackets = new ArrayList<>();

    /**
     * 读取当天的五分钟数据：D1 01 天（0今天）
     */
    static void startReadDayData(BluetoothService service) {
        if (!SpUtil.getBoolean(service, ShowBackActivity.KEY_READ_DATA_10_MINUTE, true)) {
            return;
        }
        dayPackets.clear();
        MainActivity.isReadTenMinuteData = true;
        service.writeCmd("读取当天五分钟数据", BleProfile.frame(BleProfile.HEAD_DAY_DATA, 0x01, 0x00));
    }

    /**
     * 收集五分钟数据的包，直到设备的结束包（第1、2字节为FF FF），然后解析并保存
     */
    static void handlerDayData(byte[] value) {
        if (!MainActivity.isReadTenMinuteData) {
            return;
        }
        dayPackets.add(value);
        if (value[1] != (byte) 0xFF || value[2] != (byte) 0xFF) {
            return;
        }
        List<FiveMinuteBean> beans = new FiveMinuteHandler().handlerDayBytesList(new ArrayList<>(dayPackets));
        dayPackets.clear();
        SqlHelperUtil sql = SqlHelperUtil.getInstance();
        for (FiveMinuteBean bean : beans) {
            if (bean.getBloodGlucose() != -1) {
                sql.insertBloodGlucose(new BloodGlucoseBean(bean.getTimeBean(), bean.getBloodGlucose()));
            }
            if (bean.getSpo2h() != null) {
                int[] oxygens = bean.getSpo2h().getOxygens();
                for (int i = 0; i < oxygens.length; i++) {
                    if (oxygens[i] > 0) {
                        sql.insertSpo2h(bean.getTimeBean().getDateForDb(), bean.getTimeBean().getHMValue() + i, oxygens[i]);
                    }
                }
            }
        }
        Logger.t(TAG).i("当天五分钟数据读取完成，共" + beans.size() + "条");
        MainActivity.isReadTenMinuteData = false;
    }

    static void reset() {
        checkPwdPassFlag = false;
        dayPackets.clear();
        MainActivity.isReadTenMinuteData = false;
    }
}
